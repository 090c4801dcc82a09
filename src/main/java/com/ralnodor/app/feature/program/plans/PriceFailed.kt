package com.ralnodor.app.feature.program.plans

/** The price query ended without a price, as when Play can't be reached. */
internal data object PriceFailed : PlanTag
