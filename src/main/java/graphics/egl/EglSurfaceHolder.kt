/*
 * Holds an optional Android Surface alongside an EglHandle built with 0.
 */
package graphics.egl

import egl.EglSurface

import android.view.Surface

class EglSurfaceHolder : EglHandle(0) {
    @JvmField
    var surface: Surface? = null

    companion object {
        init {
            EglSurface::class.java.simpleName
        }
    }
}
