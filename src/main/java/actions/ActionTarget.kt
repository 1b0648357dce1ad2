package actions

/** What a finished action reports to (ListenerAdapter kind 5 forwards its result here). */
interface ActionTarget : callback.ResultCallback
