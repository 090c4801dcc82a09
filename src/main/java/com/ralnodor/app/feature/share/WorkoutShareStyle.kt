/*
 * Lists the share card layouts, each with a stored raw key and a display title, plus flags for
 * which features a layout supports. isAvailable keeps a style out when the content lacks the data
 * that style needs.
 */
package com.ralnodor.app.feature.share

enum class WorkoutShareStyle(val raw: String, val title: String) {
    Poster("poster", "Poster"),
    Tiles("tiles", "Tiles"),
    Receipt("receipt", "Receipt"),
    TopLift("topLift", "Top Lift"),
    Facts("facts", "Facts"),
    PR("pr", "PR"),
    Muscles("muscles", "Muscles"),
    Card("card", "Card"),
    Whiteboard("whiteboard", "Whiteboard"),
    Reel("reel", "Reel");

    val canHide: Boolean get() = this == Poster || this == Tiles || this == Receipt || this == Facts || this == Whiteboard || this == Reel
    /**
     * Same set as canHide: Poster, Tiles, Receipt, Facts, Whiteboard and Reel.
     */
    val canGrow: Boolean get() = canHide
    val hasFigures: Boolean get() = this == Poster || this == Tiles || this == Reel || this == Card

    /**
     * The x value is 180 for every style, and only y varies by layout.
     */
    internal val hideLabelCenter: Pair<Float, Float>
        get() = when (this) {
            Poster -> 180f to 240f
            Tiles -> 180f to 263f
            Whiteboard -> 180f to 190f
            Reel -> 180f to 229f
            Receipt -> 180f to 215f
            Facts -> 180f to 314f
            else -> 180f to 225f
        }
    companion object;
    /**
     * TopLift needs a top set, PR needs at least one PR and Muscles needs at least one body part.
     * All other styles are always available.
     */
    fun isAvailable(content: WorkoutShareContent): Boolean = when (this) {
        TopLift -> content.topSet != null
        PR -> content.prs.isNotEmpty()
        Muscles -> content.bodyParts.isNotEmpty()
        else -> true
    }
}
