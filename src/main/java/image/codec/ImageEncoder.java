package image.codec;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Both encode methods write to a stream and may throw IOException. One reads from a file path, the
 * other from a byte array.
 */
public interface ImageEncoder {
    void encodeFileToStream(Context context, String path, OutputStream outputStream, int i, int i2, int i3, int i4, boolean z, int i5, int i6) throws IOException;

    void encodeToStream(Context context, byte[] data, ByteArrayOutputStream byteArrayOutputStream, int i, int i2, int i3, int i4, boolean z, int i5) throws IOException;

    int getType();
}
