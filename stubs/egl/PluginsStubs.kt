// Stand-in for flutter_sound's renderer (the EGL surface it draws into): called members only.
package egl

class EglSurface
