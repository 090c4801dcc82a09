package com.ralnodor.app.feature.program.plans

/** Restore earlier purchases. */
internal suspend fun restorePurchases() = PlansBilling.restore()
