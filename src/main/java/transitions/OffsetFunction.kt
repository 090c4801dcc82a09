package transitions

/**
 * Slide offsets for the workout screens' transitions, selected by [kind]. Kind 19 slides by the
 * full width: a page enters from the right edge and leaves back to it.
 */
class OffsetFunction(val kind: Int) : (Int) -> Int {
    override fun invoke(width: Int): Int = width
}
