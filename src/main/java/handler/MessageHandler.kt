package handler

/** Holder of a type code, stored in the class-keyed maps of app.util. */
class MessageHandler(@JvmField val type: Int)
