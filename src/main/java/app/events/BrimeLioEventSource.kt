package app.events

import com.brimelio.BrimeLioEvent
import types.PigeonException

/**
 * Fixes PigeonException's type parameter to BrimeLioEvent; adds no members.
 */
class BrimeLioEventSource : PigeonException<BrimeLioEvent>()
