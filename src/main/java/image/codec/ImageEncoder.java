/*
 * Contract for image encoders that compress an image, taken either from a file path or from a byte
 * array, into an output stream. The caller gives minimum dimensions, quality, rotation, EXIF
 * handling and sample size; `getType` identifies the encoder.
 */
package image.codec;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public interface ImageEncoder {
    /**
     * Only the path variant takes a retry count.
     */
    void encodeFileToStream(Context context, String path, OutputStream outputStream, int minWidth, int minHeight, int quality, int rotate, boolean keepExif, int inSampleSize, int numberOfRetries) throws IOException;

    void encodeToStream(Context context, byte[] data, ByteArrayOutputStream byteArrayOutputStream, int minWidth, int minHeight, int quality, int rotate, boolean keepExif, int inSampleSize) throws IOException;

    int getType();
}
