// Stand-in for Firebase Auth (an obfuscated finalize-MFA-sign-in request): called members only.
package com.google.android.gms.internal.firebase_auth_api;

import credentials.FactorAssertion;

public class j_2 extends E_2 {
    public final FactorAssertion assertion;
    public final String sessionToken;
    public final String tenantId;

    public j_2(FactorAssertion assertion, String sessionToken, String tenantId) {
        this.assertion = assertion;
        this.sessionToken = sessionToken;
        this.tenantId = tenantId;
    }
}
