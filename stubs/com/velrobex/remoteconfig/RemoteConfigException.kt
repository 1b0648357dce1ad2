package com.velrobex.remoteconfig

/**
 * Stand-in for the maker's remote-config library (wrapper over Firebase Remote Config): the
 * exception its calls throw when a value cannot be read.
 */
open class RemoteConfigException @JvmOverloads constructor(message: String? = null) : Exception(message)
