package app.topics

import com.google.android.gms.internal.ads.EB
import java.util.Objects

/**
 * Topics and encrypted Topics of a topics response.
 *
 * @param topics the list of Topics to be contained in the response.
 */
class TopicsResponse(topics: EB) {
  val topics: List<*> = topics
  /**
   * Always empty here, so equality depends on topics alone.
   */
  val encryptedTopics: List<*> = emptyList<Any?>()

  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is TopicsResponse) return false
    // Order is ignored but sizes must match. With duplicates, [a, a, b] and [a, b, b] still
    // compare equal.
    val sameTopics: Boolean = topics.size == o.topics.size &&
      HashSet(topics) == HashSet(o.topics)
    val sameEncryptedTopics: Boolean = encryptedTopics.size == o.encryptedTopics.size &&
      HashSet(encryptedTopics) == HashSet(o.encryptedTopics)
    return sameTopics && sameEncryptedTopics
  }

  override fun hashCode(): Int {
    // Hashed as sets, as equals compares them, so the order of the topics does not count.
    return Objects.hash(HashSet(topics), HashSet(encryptedTopics))
  }

  override fun toString(): String {
    return (
      "GetTopicsResponse: Topics=" + topics
        + ", EncryptedTopics=" + encryptedTopics
      )
  }
}
