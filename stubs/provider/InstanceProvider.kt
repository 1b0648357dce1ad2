// Stands in for the instance factory of an unknown runtime library (with runtime/, deps/, wiring/ and
// config/RuntimeConfig.kt): ListenerAdapter's create() builds its service from a module's parts.
package provider

interface InstanceProvider {
    fun create(): Any
}
