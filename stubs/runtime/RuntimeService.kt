// Stands in for the service of an unknown runtime library (see provider/InstanceProvider.kt): it holds
// the parts it was built from.
package runtime

import config.RuntimeConfig
import deps.Dependency

interface RuntimeScheduler

class RuntimeService(
    val primary: Dependency, val secondary: Dependency, val tertiary: Dependency, val quaternary: Dependency,
    val scheduler: RuntimeScheduler, val config: RuntimeConfig,
) {
    companion object {
        /** The service of the process, once one is set. */
        @JvmField
        var instance: RuntimeService? = null
    }
}
