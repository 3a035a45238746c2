package app.analytics

import com.brimelio.internal.BrimeLioFlagsResponse

/**
 * Adapter for BrimeLioFlagsResponse; all behaviour comes from y7.a_2.
 */
internal class FlagsResponseAdapter : y7.a_2<BrimeLioFlagsResponse>()
