package com.ralnodor.app.feature.gym.reports

/**
 * The list keys of the payments report's section rows; [kind] names the section: 4 processing,
 * 5 failed, 6 groups, any other the payments. A row can stand in more than one section, so each
 * key carries its section.
 */
class RowKeyLambda(private val kind: Int) : (Int, Any?) -> Any {
    override fun invoke(index: Int, row: Any?): Any = when (kind) {
        4 -> "processing-" + (row as PaymentsReport.Row).id
        5 -> "failed-" + (row as PaymentsReport.Row).id
        6 -> "group-" + (row as PaymentsReport.Group).key
        else -> "payment-" + (row as PaymentsReport.Row).id
    }
}
