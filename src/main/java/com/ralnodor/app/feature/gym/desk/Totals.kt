package com.ralnodor.app.feature.gym.desk

// Cart totals with the priced lines.

data class Totals(
    val subtotal: Int, val discount: Int, val tax1: Int, val tax2: Int,
    val total: Int, val lines: List<LineSum>,
)
