/*
 * Groups a width, a column list, and maximum, padding and minimum sizes.
 */
package com.ralnodor.app.feature.social.ui

import java.util.ArrayList

class TableColumnLayout(
    val width: Float,
    val columns: ArrayList<*>,
    val maxWidth: Int,
    val padding: Int,
    val minWidth: Int,
)
