// Stand-in for Firebase annotations (com.google.firebase.annotations.concurrent.*): called members only.
package qualifiers

annotation class UiThread

annotation class Background

annotation class Lightweight

annotation class Blocking
