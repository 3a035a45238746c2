// Stand-in for Tink (com.google.crypto.tink.internal.KeyParser): called members only.
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

import keys.ParsedKey;

public interface d_2 {
    ParsedKey e(p_2 serialization) throws GeneralSecurityException;
}
