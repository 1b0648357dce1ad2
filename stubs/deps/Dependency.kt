// Stands in for a part of the unknown runtime library's service (see provider/InstanceProvider.kt).
package deps

interface Dependency
