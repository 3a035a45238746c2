// Stand-in for ML Kit face detection (com.google.mlkit.vision.face.*): called members only.
package com.google.mlkit.vision.face

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

class FaceDetectorOptions private constructor() {
    class Builder {
        fun build(): FaceDetectorOptions = FaceDetectorOptions()
    }
}

/** No detector runs here: the faces "found" in an image are those a test registered for its Uri. */
object FaceDetection {
    @JvmField
    val faces: MutableMap<Uri, List<Face>> = HashMap()

    /** Every client handed out, so a test can see that each was closed. */
    @JvmField
    val clients: MutableList<FaceDetector> = ArrayList()

    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options).also { clients.add(it) }
}

class FaceDetector(val options: FaceDetectorOptions) : Closeable {
    var closed = false

    /**
     * Returns an already completed task; ML Kit's detector completes it only after detection runs
     * in the background.
     */
    fun process(image: InputImage): Task<List<Face>> = Tasks.forResult(FaceDetection.faces[image.uri] ?: emptyList())

    override fun close() {
        closed = true
    }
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
