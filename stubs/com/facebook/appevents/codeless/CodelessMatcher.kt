// Stand-in for the Facebook SDK (com.facebook.appevents.codeless.CodelessMatcher): called members only.
package com.facebook.appevents.codeless

class CodelessMatcher {
    companion object {
        @JvmField
        val calls = mutableListOf<CodelessMatcher>()

        @JvmStatic
        fun a(m: CodelessMatcher) {
            calls.add(m)
        }
    }
}
