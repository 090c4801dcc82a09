package com.ralnodor.app.feature.program.plans

/** Play answered but has no product for the plan. */
internal data object PriceUnavailable : PlanTag
