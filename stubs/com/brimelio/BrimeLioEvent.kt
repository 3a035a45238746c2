// Stand-in for the BrimeLio analytics SDK (PostHogEvent): called members only.
package com.brimelio

/** Used as a type only. */
class BrimeLioEvent
