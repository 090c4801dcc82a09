/*
 * Holds one summary cell's label, optional value and detail, a fallback placeholder and a tint
 * that defaults to Primary.
 */
package com.ralnodor.app.feature.prs.ui

class SummaryCellData(

        val label: String,
        val value: String?,
        val placeholder: String = "\u2014",
        val detail: String? = null,
        val tint: SummaryCell.Tint = SummaryCell.Tint.Primary,

    )
