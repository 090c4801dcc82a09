package com.ralnodor.app.feature.program.plans

/** The price is still being fetched. */
internal data object PriceLoading : PlanTag
