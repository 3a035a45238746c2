// Stand-in for ML Kit face detection (com.google.mlkit.vision.face.*): called members only.
package com.google.mlkit.vision.face

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage

class FaceDetectorOptions private constructor() {
    class Builder {
        fun build(): FaceDetectorOptions = FaceDetectorOptions()
    }
}

/** No detector runs here: the faces "found" in an image are those a test registered for its Uri. */
object FaceDetection {
    @JvmField
    val faces: MutableMap<Uri, List<Face>> = HashMap()

    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}

class FaceDetector(val options: FaceDetectorOptions) {
    fun process(image: InputImage): Task<List<Face>> = Tasks.forResult(FaceDetection.faces[image.uri] ?: emptyList())
}

class Face(
    val boundingBox: Rect,
    val trackingId: Int? = null,
    val headEulerAngleX: Float = 0f,
    val headEulerAngleY: Float = 0f,
    val headEulerAngleZ: Float = 0f,
    val smilingProbability: Float? = null,
    val leftEyeOpenProbability: Float? = null,
    val rightEyeOpenProbability: Float? = null,
    val allLandmarks: List<FaceLandmark> = emptyList(),
    val allContours: List<FaceContour> = emptyList(),
)

class FaceLandmark(val landmarkType: Int, val position: PointF)

class FaceContour(val faceContourType: Int, val points: List<PointF>)
