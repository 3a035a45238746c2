// Stand-in for Firebase components (ComponentFactory, ComponentContainer, Qualified, ComponentRegistrarProcessor): called members only.
package components

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar

interface ComponentCollector {
    fun collectComponents(registrar: ComponentRegistrar): List<Component<*>>
}

/** Looks up registered objects by qualified key. */
interface DependencyContainer {
    fun get(key: QualifiedKey): Any?
}

/** Builds a component's instance from the container. */
interface DependencyFactory {
    fun provide(container: DependencyContainer): Any
}

/** A type under a qualifier annotation. */
data class QualifiedKey(val qualifier: Class<out Annotation>, val type: Class<*>)
