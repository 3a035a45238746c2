package app.analytics

import com.brimelio.internal.BrimeLioBatchEvent

/**
 * Adapter for BrimeLioBatchEvent; all behaviour comes from y7.a_2.
 */
internal class BatchEventAdapter : y7.a_2<BrimeLioBatchEvent>()
