/*
 * Resolves a report on the backend by calling the handle_report remote procedure with the report's
 * kind, its target id and the chosen action as named JSON parameters.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.SocialReport
import com.ralnodor.app.feature.social.data.SupabaseQueries
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Top-level suspend helper for resolving a report on the backend.
internal suspend fun handleReportAction(report: SocialReport, action: String) {
    val kind = report.kind
    val target = report.targetId
    SupabaseQueries.rpc(
        "handle_report",
        buildJsonObject {
            put("p_kind", kind)
            put("p_target", target)
            put("p_action", action)
        },
    )
}
