/*
 * Copies a detected face's geometry and scores out of ML Kit's Face as soon as the object is
 * built. Later readers therefore need only this object and the bitmap.
 */
package app.facedetect

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import com.google.mlkit.vision.face.Face

/** A detected face's values, read once from ML Kit's Face, with the bitmap it was found in. */
class FaceInfo(face: Face, val bitmap: Bitmap) {
    class Landmark(val type: Int, val x: Float, val y: Float)

    /**
     * Each landmark is flattened into its type and plain x and y floats.
     */
    val landmarks: List<Landmark> = face.allLandmarks.map { Landmark(it.landmarkType, it.position.x, it.position.y) }
    /**
     * Contours are keyed by contour type; associate keeps the last list if a type appears twice.
     */
    val contours: Map<Int, List<PointF>> = face.allContours.associate { it.faceContourType to it.points }
    val id: Int? = face.trackingId
    val boundingBox: Rect = face.boundingBox
    val headEulerAngleX: Float = face.headEulerAngleX
    val headEulerAngleY: Float = face.headEulerAngleY
    val headEulerAngleZ: Float = face.headEulerAngleZ
    /**
     * These three scores stay nullable, as ML Kit returns them.
     */
    val smilingProbability: Float? = face.smilingProbability
    val leftEyeOpenProbability: Float? = face.leftEyeOpenProbability
    val rightEyeOpenProbability: Float? = face.rightEyeOpenProbability
}
