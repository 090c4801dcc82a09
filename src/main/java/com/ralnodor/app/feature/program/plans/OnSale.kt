package com.ralnodor.app.feature.program.plans

/**
 * A plan offered for sale at the given display price.
 */
data class OnSale(val displayPrice: String) : PlanTag
