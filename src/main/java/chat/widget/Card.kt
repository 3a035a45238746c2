/*
 * Immutable chat widget card whose toJson writes every field under its own property name, the same
 * keys ChatWidgetStorage.parseCard reads back.
 */
package chat.widget

import org.json.JSONObject

data class Card(
    val token: String,
    val botId: String,
    val name: String,
    val backgroundUrl: String,
    val imageFile: String,
    val createdAt: Long,
) {
    internal fun toJson(): String =
        JSONObject().apply {
            put("token", token)
            put("botId", botId)
            put("name", name)
            put("backgroundUrl", backgroundUrl)
            put("imageFile", imageFile)
            put("createdAt", createdAt)
        }.toString()
}
