// Stand-in for Firebase (the config argument of a component registrar): called members only.
package config

/** Only passed to a constructor; it has no members. */
open class ConfigSource
