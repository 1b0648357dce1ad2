package com.velrobex.remoteconfig

/**
 * Stand-in for the maker's remote-config library (wrapper over Firebase Remote Config): thrown
 * when remote config is used before it has been set up (the name is spelled as the code spells it).
 */
class RemoteConfigInitalisationException : RemoteConfigException("Remote config is not initialised")
