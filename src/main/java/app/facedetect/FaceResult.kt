/*
 * Holds one detected face image as raw bytes plus its width and height. Equality, hashing and text
 * output all use the byte contents rather than the array reference, so two results with identical
 * bytes and sizes compare equal and hash alike.
 */
package app.facedetect

class FaceResult(val faceImageData: ByteArray, val faceImageWidth: Int, val faceImageHeight: Int) {

     override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (this::class != other::class) {
           return false
        }
        val otherTyped = other as FaceResult
        // contentEquals compares element by element, where plain == on arrays would compare
        // references.
        if (!faceImageData.contentEquals(otherTyped.faceImageData)) {
            return false
        }
        if (faceImageWidth != otherTyped.faceImageWidth) {
            return false
        }
        if (faceImageHeight != otherTyped.faceImageHeight) {
            return false
        }
        return true
     }
     override fun hashCode(): Int {
        var result = faceImageData.contentHashCode()
        result = 31 * result + faceImageWidth
        result = 31 * result + faceImageHeight
        return result
     }
     override fun toString(): String {
        return "FaceResult(faceImageData=${faceImageData.contentToString()}, faceImageWidth=$faceImageWidth, faceImageHeight=$faceImageHeight)"
     }
}
