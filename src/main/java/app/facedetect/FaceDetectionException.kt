package app.facedetect

/** A face request that failed before or during detection; its message is the error reply's text. */
class FaceDetectionException(message: String) : Exception(message)
