// Stand-in for Firebase Analytics / measurement internals (protobuf file opening, zzmp/zzme/zzlo): called members only.
package com.google.android.gms.internal.measurement

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/** An opener that turns an open context into a value. */
interface U6<T> {
    @Throws(IOException::class)
    fun a(openContext: T6_2): T
}

/** The open context: the stream to read. */
class T6_2(@JvmField val stream: InputStream)

object f0_2 {
    /** The stream of the open context. */
    @JvmStatic
    fun d(ctx: T6_2): InputStream = ctx.stream
}

/** A file stream that remembers its file. */
open class b7(private val file: File) : FileInputStream(file) {
    fun zza(): File = file
}

/** A parsed proto holder: the bytes read and the flag it was built with. */
class P5_2 private constructor(@JvmField val bytes: ByteArray, @JvmField val flag: Boolean) {
    companion object {
        @JvmStatic
        fun a(bytes: ByteArray, flag: Boolean): P5_2 = P5_2(bytes, flag)
    }
}
