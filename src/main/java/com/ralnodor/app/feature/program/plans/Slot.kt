/*
 * Holds one slot: its order, an optional blockID, and untyped rows.
 */
package com.ralnodor.app.feature.program.plans

data class Slot(val order: Int, val blockID: String?, val rows: List<Any>)
