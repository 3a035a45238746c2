// Stand-in for kotlinx-serialization-json (kotlinx.serialization.json.Json, JsonNames): called members only.
package Ca

/** The Json instance; only passed along. */
class b_2

/** JsonNames: alternative names of a property or enum value. */
annotation class e_2(vararg val names: String)
