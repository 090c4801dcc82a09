package figuredata

/** One named value of a figure. */
data class FigureEntry(val name: String, val value: Long)
