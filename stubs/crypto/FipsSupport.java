// Stand-in for Tink (com.google.crypto.tink.config.internal.TinkFipsUtil): called members only.
package crypto;

import java.util.logging.Logger;

public final class FipsSupport {
    /** Off by default, as in Tink's default build. */
    public static boolean enabled;
    public static final Logger log = Logger.getLogger(FipsSupport.class.getName());

    private FipsSupport() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
