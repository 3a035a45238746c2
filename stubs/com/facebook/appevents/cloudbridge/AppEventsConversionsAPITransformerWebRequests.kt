// Stand-in for the Facebook SDK (AppEventsConversionsAPITransformerWebRequests): called members only.
package com.facebook.appevents.cloudbridge

import com.facebook.GraphRequest

object AppEventsConversionsAPITransformerWebRequests {
    @JvmField
    val requests = mutableListOf<GraphRequest>()

    @JvmStatic
    fun a(r: GraphRequest) {
        requests.add(r)
    }
}
