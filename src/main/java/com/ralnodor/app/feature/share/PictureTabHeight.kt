/*
 * Function object giving each style's card height, measured once and then cached in the caller's
 * shared map.
 */
package com.ralnodor.app.feature.share

internal class PictureTabHeight(
    private val heights: MutableMap<WorkoutShareStyle, Float>,
    private val content: WorkoutShareContent,
    private val assets: ShareAssets
) : (WorkoutShareStyle) -> Float {
    override fun invoke(style: WorkoutShareStyle): Float =
        heights.getOrPut(style) { ShareCardRenderer.measureHeight(content, style, assets) }
}
