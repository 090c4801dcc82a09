package callbacks

/**
 * The offset a sheet slides in from and out to: its full height, so it enters from below the
 * screen's bottom edge. [kind] is the slot the shared lambda class gives this offset (19).
 */
class SlideOffset(private val kind: Int) : Function1<Int, Int> {
    override fun invoke(fullHeight: Int): Int = fullHeight
}
