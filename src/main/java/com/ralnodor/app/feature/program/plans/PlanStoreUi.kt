package com.ralnodor.app.feature.program.plans

/** UI state of the plan store: price, purchase progress, error and pass offers. */
data class PlanStoreUi(
    val price: PlanTag,
    val isBuying: Boolean,
    val isBusy: Boolean,
    val errorMessage: String?,
    val passOffers: List<Any>,
    val canSend: Boolean,
)
