/*
 * Turns callback results into replies on a Flutter MethodChannel.Result, with each invoke sending
 * one success or error. The branch given at construction fixes the expected payload: a Result
 * holding a face list, a Result holding a Boolean, a map, or a nullable string.
 */
package app.facedetect

import io.flutter.plugin.common.MethodChannel

class ResultForwarder(val result: MethodChannel.Result, val branch: Int) : (Any?) -> Unit {

     override fun invoke(res: Any?) {
        when (branch) {

            0 -> {
                res as Result<List<FaceResult>>
                // A failure becomes a FACE_DETECTION_ERROR reply carrying the exception message,
                // or a fixed fallback text when the message is null.
                val exception = res.exceptionOrNull()
                if (exception == null) {
                    val value = res.getOrThrow()
                    // Each face is sent back as a plain map
                    val mappedValue = value.map { mapOf(
                        "faceImageData" to it.faceImageData,
                        "faceImageWidth" to it.faceImageWidth,
                        "faceImageHeight" to it.faceImageHeight)
                    }
                    // The list of maps is what reaches the Dart side, and a detection with no
                    // faces sends an empty list.
                    this.result.success(mappedValue)
                } else {
                    val errorMessage = exception.message ?: "Unknown error during face detection"
                    this.result.error("FACE_DETECTION_ERROR", errorMessage, null)
                }
            }
            1 -> {
                res as Result<Boolean>
                val exception = res.exceptionOrNull()
                if (exception == null) {
                    val value = res.getOrThrow()
                    this.result.success(value)
                } else {
                    // This branch uses the same error code and fallback text as face detection,
                    // even though it carries a Boolean result.
                    val errorMessage = exception.message ?: "Unknown error during face detection"
                    this.result.error("FACE_DETECTION_ERROR", errorMessage, null)
                }
            }
            2 -> {
                res as Map<*, *>
                 this.result.success(res)
            }
            3 -> {
                res as Map<*, *>
                 this.result.success(res)
            }
            else -> {
                res as String?
                 this.result.success(res)
            }
        }

     }
}
