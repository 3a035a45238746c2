package factory

/** Holder of a type code, stored in the class-keyed maps of app.util. */
class Factory(@JvmField val type: Int)
