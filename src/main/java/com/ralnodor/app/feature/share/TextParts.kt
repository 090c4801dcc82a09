/*
 * Bundles text runs with their total measured width and line count.
 */
package com.ralnodor.app.feature.share

internal class TextParts(val parts: ArrayList<ShareTextRun>, val width: Float, val lineCount: Int)
