package com.ralnodor.app.feature.share

/**
 * The receipt card's rows in drawing order, the slip height they need (padding included) and how
 * many workout lines were left out.
 */
internal class ReceiptLayout(val items: List<DrawItem>, val height: Float, val overflow: Int)
