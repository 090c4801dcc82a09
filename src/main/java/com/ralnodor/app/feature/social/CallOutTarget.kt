package com.ralnodor.app.feature.social

/** Who a call-out is being written to: a member's user id, or null to pick someone in the sheet. */
data class CallOutTarget(val member: String?)
