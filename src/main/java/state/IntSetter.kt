package state

/** Sets one Int value, such as a selected index. */
fun interface IntSetter {
    fun set(value: Int)
}
