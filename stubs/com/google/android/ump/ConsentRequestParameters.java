// Stand-in for Google UMP (com.google.android.ump.ConsentRequestParameters): called members only.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
