/*
 * Pairs a plan with an id, which is a random UUID unless one is given.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan
import util.AppHelpers

class SessionPlanHolder @JvmOverloads constructor(
    val plan: PerformanceSessionPlan,
    val id: String = AppHelpers.randomUuid(),
)
