// Stand-in for Firebase components (com.google.firebase.components.Component, ComponentRegistrar): called members only.
package com.google.firebase.components

/** A component definition; no member of it is called here. */
class Component<T>

/** Hands out the components of one library. */
interface ComponentRegistrar {
    val components: List<Component<*>>
}
