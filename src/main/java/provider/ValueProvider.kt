package provider

/** Hands out one value on request. */
fun interface ValueProvider {
    fun provide(): Any?
}
