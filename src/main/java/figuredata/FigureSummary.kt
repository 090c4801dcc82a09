package figuredata

/** A figure's summary message: two numbers and three texts, in field order. */
data class FigureSummary(
    val firstValue: Long,
    val secondValue: Long,
    val firstText: String,
    val secondText: String,
    val thirdText: String,
)
