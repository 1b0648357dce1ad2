// Stands in for the module of the unknown runtime library (see provider/InstanceProvider.kt): the parts
// ListenerAdapter's create() builds the service from.
package wiring

class ServiceModule(
    @JvmField val primary: Any?, @JvmField val secondary: Any?, @JvmField val tertiary: Any?,
    @JvmField val quaternary: Any?, @JvmField val scheduler: Any?, @JvmField val config: Any?,
)
