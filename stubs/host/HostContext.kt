// Stands in for the host of an unknown library whose handle ListenerAdapter's data-source factory
// hands to MultiRoleHandler kind 28.
package host

interface HostContext {
    fun getHandle(): Any?
}
