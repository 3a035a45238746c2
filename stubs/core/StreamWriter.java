// Stand-in for an unidentified library (a writer around an OutputStream): called members only.
package core;

import java.io.OutputStream;

public class StreamWriter {
    public final OutputStream stream;

    public StreamWriter(OutputStream stream) {
        this.stream = stream;
    }
}
