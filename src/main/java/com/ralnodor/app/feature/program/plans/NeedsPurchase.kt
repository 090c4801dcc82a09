package com.ralnodor.app.feature.program.plans

/** The plan is locked until it is bought, reached through a pass or granted. */
internal data object NeedsPurchase : PlanListenerTag
