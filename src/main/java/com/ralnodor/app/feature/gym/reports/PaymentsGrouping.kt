package com.ralnodor.app.feature.gym.reports

import com.ralnodor.app.feature.gym.excel.Xlsx
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The ways the payments report groups its money, each read from one list of [PaymentsReport.Groups]. */
enum class PaymentsGrouping(
    val title: String,
    val section: String,
    val column: String,
    val type: Xlsx.Type,
) {
    Item("Item", "By item", "Item", Xlsx.Type.Text),
    Type("Type", "By type", "Type", Xlsx.Type.Text),
    Day("Day", "By day", "Day", Xlsx.Type.Date),
    Month("Month", "By month", "Month", Xlsx.Type.Month),
    Member("Member", "By member", "Member", Xlsx.Type.Text),
    Method("Payment method", "By method", "Method", Xlsx.Type.Text),
    Staff("Staff", "By staff", "Staff", Xlsx.Type.Text),
    ;

    fun list(groups: PaymentsReport.Groups): List<PaymentsReport.Group> =
        when (this) {
            Item -> groups.item
            Type -> groups.type
            Day -> groups.day
            Month -> groups.month
            Member -> groups.member
            Method -> groups.method
            Staff -> groups.staff
        }

    /** A day or month group reads as a date; the others by their name, else their key. */
    fun label(group: PaymentsReport.Group): String =
        when (this) {
            Day -> ReportFormat.formatDate(group.key)
            Month -> runCatching {
                YearMonth.parse(group.key).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))
            }.getOrDefault(group.name.ifEmpty { group.key })
            else -> group.name.ifEmpty { group.key }
        }
}
