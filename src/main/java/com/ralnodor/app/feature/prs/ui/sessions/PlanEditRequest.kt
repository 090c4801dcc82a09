package com.ralnodor.app.feature.prs.ui.sessions

import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan

/** A request to open the plan editor: on [plan], or on a new plan when null. */
data class PlanEditRequest(val plan: PerformanceSessionPlan?)
