package com.ralnodor.app.feature.program.plans

/**
 * Pairs a billing pass with the price text shown for it.
 */
data class PassOffer(val pass: PlansBilling.Pass, val displayPrice: String)
