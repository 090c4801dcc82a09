package app.callbacks

/**
 * A gym screen's click, one class for several screens; [kind] picks what it does with the two
 * captured values. Kind 19 (a staff appointment card): hands [second], the appointment, to
 * [first], the handler that opens it.
 */
class GymOptionClick(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            19 -> (first as (Any?) -> Unit).invoke(second)
        }
    }
}
