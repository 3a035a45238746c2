// Stand-in for Firebase Sessions (com.google.firebase.sessions.SessionDataSerializer): called members only.
package com.google.firebase.sessions;

public class SessionDataSerializer {
    private final Object defaultValue;

    public SessionDataSerializer(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
