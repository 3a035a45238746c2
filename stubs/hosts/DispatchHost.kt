// Stand-in for an unidentified SDK scheduler host: called members only.
package hosts

class DispatchHost(@JvmField val dispatchContext: Any?)
