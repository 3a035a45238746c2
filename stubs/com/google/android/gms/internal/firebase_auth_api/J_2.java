// Stand-in for Firebase Auth (an obfuscated static helper): called members only.
package com.google.android.gms.internal.firebase_auth_api;

public final class J_2 {
    /** How many times a() was called. */
    public static int calls;

    public static void a() {
        calls++;
    }
}
