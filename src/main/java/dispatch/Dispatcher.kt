package dispatch

/** Holder of a type code, stored in the class-keyed maps of app.util. */
class Dispatcher(@JvmField val type: Int)
