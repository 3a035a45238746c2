// Stand-in for Media3 common (androidx.media3.common.ParserException): called members only.
package parsing

import java.io.IOException

class DecodeFailureException(message: String?) : IOException(message)
