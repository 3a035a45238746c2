// Stand-in for Firebase Auth (an obfuscated API request, com.google.android.gms.internal.firebase-auth-api): called members only.
package com.google.android.gms.internal.firebase_auth_api;

/** A request to the auth backend: the app it is for, the user and the result callback. */
public class E_2 {
    public Object app;
    public Object d;
    public Object e;

    public void b(Object app) {
        this.app = app;
    }
}
