package figuredata

import figurelist.FigureList

/** One figure as read from the pack: id, name, its entries, two string lists, summaries and lists. */
data class FigureDetails(
    val id: Int,
    val name: String,
    val entries: List<FigureEntry>,
    val firstStrings: List<String>,
    val secondStrings: List<String>,
    val summaries: List<FigureSummary>,
    val lists: List<FigureList>,
)
