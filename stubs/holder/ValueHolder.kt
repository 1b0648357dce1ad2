// Stands in for the holder object of an unknown library that ListenerAdapter kind 2 starts with.
package holder

class ValueHolder {
    @JvmField var value: Any? = null
}
