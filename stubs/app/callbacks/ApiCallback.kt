// Stand-in for the BrimeLio analytics SDK (the queue's send callback): called members only.
package app.callbacks

import app.analytics.BrimeLioApi

class ApiCallback(val kind: Int, val api: BrimeLioApi, val adapter: Lazy<*>)
