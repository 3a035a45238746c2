// Stand-in for Media3 common (androidx.media3.exoplayer.image.ImageDecoderException): called members only.
package androidx.media3.exoplayer.image

class ImageDecoderException : Exception {
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
