package refresh

/**
 * How far pulled content moves: [pullPx] is the pull that a distance fraction of 1 stands for,
 * [refreshingPx] where the content rests while a refresh runs.
 */
data class RefreshOffset(val pullPx: Float, val refreshingPx: Float)
