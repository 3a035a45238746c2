// Stand-in for the BrimeLio analytics SDK (RRWireframe): called members only.
package com.brimelio.internal.replay

/** Used as a type only. */
class RRWireframe
