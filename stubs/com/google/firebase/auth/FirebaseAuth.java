// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth): called members only.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

import com.google.android.gms.internal.firebase_auth_api.E_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

/** One instance per app, as FirebaseAuth.getInstance(app) gives. */
public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    /** The app. */
    public final FirebaseApp a;
    /** The API client. */
    public final ApiClient e = new ApiClient();
    /** The tenant id. */
    public String k;

    private FirebaseAuth(FirebaseApp app) {
        this.a = app;
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = instances.get(app.getName());
        if (auth == null || auth.a != app) {
            auth = new FirebaseAuth(app);
            instances.put(app.getName(), auth);
        }
        return auth;
    }

    /** getIdToken(user, forceRefresh): a completed task holding the user's token result. */
    public Task<GetTokenResult> k(FirebaseUser user, boolean forceRefresh) {
        // Always returns an already completed task with a new result; FirebaseAuth's getIdToken
        // may fetch a token over the network and complete later.
        return Tasks.forResult(new GetTokenResult(user, forceRefresh, System.currentTimeMillis()));
    }

    public static class ApiClient {
        /** Completes at once with the request it was given. */
        public Task<Object> submit(E_2 request) {
            return Tasks.forResult(request);
        }
    }
}
