// Stands in for the settings of the unknown runtime library's service (see provider/InstanceProvider.kt).
package config

interface RuntimeConfig
