// Stand-in for Firebase Crashlytics (JsonUtils.ObjectParser): called members only.
package json

import android.util.JsonReader
import java.io.IOException

interface JsonObjectParser {
    @Throws(IOException::class)
    fun parse(reader: JsonReader): Any
}
