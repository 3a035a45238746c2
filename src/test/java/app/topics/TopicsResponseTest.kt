/*
 * Checks TopicsResponse equality and its text form. a,a,b equals a,b,b because both have the same
 * distinct topics and the same size, while a,b differs in size.
 */
package app.topics

import com.google.android.gms.internal.ads.EB
import org.junit.Assert.*
import org.junit.Test

class TopicsResponseTest {
    @Test fun equalityIgnoresOrderButNotSize() {
        val r = TopicsResponse(EB(listOf("a", "a", "b")))
        assertEquals(r, TopicsResponse(EB(listOf("a", "b", "b"))))
        assertNotEquals(r, TopicsResponse(EB(listOf("a", "b"))))
        assertEquals("GetTopicsResponse: Topics=[a, a, b], EncryptedTopics=[]", r.toString())
    }
}
