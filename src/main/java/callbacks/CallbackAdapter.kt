package callbacks

/**
 * Hands its argument on to [callback] unchanged: the session list's open action around the
 * callback its screen gives. [kind] is the slot the shared adapter class gives this use (4).
 */
class CallbackAdapter(
    private val callback: Function1<*, *>,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (callback as Function1<Any?, Any?>).invoke(value)
    }
}
