// Stand-in for the BrimeLio analytics SDK (PostHogBatchEvent, PostHogFlagsResponse): called members only.
package com.brimelio.internal

/** Used as a type only. */
class BrimeLioBatchEvent

/** Used as a type only. */
class BrimeLioFlagsResponse
