package wrappers

/** Holds a callback of the kind ([kind]) a screen hands on (home's navigation callback, kind 1). */
class CallbackWrapper(val kind: Int, val callback: Function1<*, *>?)
