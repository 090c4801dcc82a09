package com.ralnodor.app.feature.program.plans

/** The plan is unlocked and not on the Calendar yet, so it can be added. */
internal data object ReadyToAdd : PlanListenerTag
