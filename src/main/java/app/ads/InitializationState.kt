/*
 * initialize starts a new attempt from IDLE or REQUESTED_TIMEOUT, queues callers while
 * INITIALIZING, and answers at once when INITIALIZED.
 */
package app.ads

/** State of the AdMob SDK initialization; the label is what the status maps report. */
enum class InitializationState(val label: String) {
    IDLE("idle"),
    INITIALIZING("initializing"),
    REQUESTED_TIMEOUT("requested_timeout"),
    INITIALIZED("initialized"),
}
