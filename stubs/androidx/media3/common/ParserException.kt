// Stand-in for Media3 common (androidx.media3.common.ParserException): called members only.
package androidx.media3.common

import java.io.IOException

class ParserException(message: String?) : IOException(message)
