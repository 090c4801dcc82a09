/*
 * Bundles column specs, mutable rows of cell values and string keys.
 */
package com.ralnodor.app.feature.gym

import com.ralnodor.app.excel.ColumnSpec

data class Table(
    val columns: List<ColumnSpec>,
    val rows: ArrayList<List<Any?>>,
    val keys: List<String>,
)
