// Stand-in for Firebase components (com.google.firebase.inject.Provider): called members only.
package com.google.firebase.inject

fun interface Provider<T> {
    fun get(): T
}
