// Stand-in for Firebase Sessions (com.google.firebase.sessions.FirebaseSessionsComponent): called members only.
package com.google.firebase.sessions;

import androidx.datastore.core.CorruptionException;

public interface FirebaseSessionsComponent {
    class MainModule {
        /** The session data store's corruption handler: a corrupt file reads as the default value. */
        public static Object d(SessionDataSerializer serializer, CorruptionException e) {
            return serializer.getDefaultValue();
        }
    }
}
