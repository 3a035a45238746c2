// Stand-in for the PostHog analytics SDK (PostHogDateProvider): called members only.
package app.analytics;

import java.util.Date;

/** The SDK's clock; {@link #SYSTEM} reads the system clock. */
public interface DateProvider {
    Date now();

    long currentTimeMillis();

    long nanoTime();

    DateProvider SYSTEM = new DateProvider() {
        @Override
        public Date now() {
            return new Date();
        }

        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        @Override
        public long nanoTime() {
            return System.nanoTime();
        }
    };
}
