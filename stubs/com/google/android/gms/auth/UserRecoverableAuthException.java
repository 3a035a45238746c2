// Stand-in for Google Play services auth (com.google.android.gms.auth.UserRecoverableAuthException): called members only.
package com.google.android.gms.auth;

import android.content.Intent;

/** An auth failure the user can fix through the intent it carries. */
public class UserRecoverableAuthException extends Exception {
    public Intent b;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.b = intent;
    }
}
