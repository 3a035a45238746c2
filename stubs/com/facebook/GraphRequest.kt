// Stand-in for the Facebook SDK (com.facebook.GraphRequest): called members only.
package com.facebook

/** Used as a type only. */
class GraphRequest
