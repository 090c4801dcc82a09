package com.ralnodor.app.feature.social.ui

import java.util.ArrayList

/**
 * The column list is untyped, so callers must cast its elements.
 */
class TableColumnLayout(
    val width: Float,
    val columns: ArrayList<*>,
    val start: Int,
    val end: Int,
    val count: Int,
)
