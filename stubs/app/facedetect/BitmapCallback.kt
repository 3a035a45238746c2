// Stand-in for the PostHog analytics SDK (a queue callback lambda chosen by kind): called members only.
package app.facedetect

class BitmapCallback(val kind: Int)
