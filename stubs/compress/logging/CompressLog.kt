// Stand-in for flutter_image_compress (com.fluttercandies.flutter_image_compress.logger): called members only.
package compress.logging

object CompressLog {
    @JvmField var showLog = false
}
