// Stand-in for Firebase components (com.google.firebase.events.Event, EventHandler): called members only.
package events

class Event<T>(@JvmField val type: Class<*>, @JvmField val payload: T)

interface EventHandler<T> {
    fun handle(event: Event<T>)
}
