/*
 * Builds the lazy-list contents for one of four gym screens, chosen by kind. Each secondary
 * constructor fixes kind and packs its arguments into three state slots and seven untyped value
 * slots, in a set order. invoke casts those slots back by position and adds keyed or unkeyed
 * items, reading MutableState values to decide which items appear. The constructors and the
 * matching branch of invoke must agree slot for slot, or the casts in invoke throw
 * ClassCastException while the list is being built.
 */
package com.ralnodor.app.feature.gym.collections

import android.content.Context
import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.MutableState
import com.ralnodor.app.ComposeLambdaHolder
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.calendar.CalendarScreenContent as PaletteItemContent
import com.ralnodor.app.feature.calendar.CalendarComposableLambda as StateItemContent
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.reports.PaymentRowItemContentCopy
import com.ralnodor.app.feature.gym.reports.GroupSummaryRow
import com.ralnodor.app.feature.gym.reports.GroupingPickerContent
import com.ralnodor.app.feature.gym.reports.PaymentRowItem
import com.ralnodor.app.feature.gym.reports.ReportItemContent
import com.ralnodor.app.feature.gym.reports.PaymentsGrouping
import com.ralnodor.app.feature.gym.reports.PaymentsRange
import com.ralnodor.app.feature.gym.reports.PaymentsReport
import com.ralnodor.app.feature.gym.reports.SectionContentRenderer
import com.ralnodor.app.feature.gym.reports.PaymentRowItemContent
import com.ralnodor.app.feature.gym.reports.ReportSections
import com.ralnodor.app.feature.gym.reports.ReportsSheetLambdas
import com.ralnodor.app.feature.gym.reports.PaymentsSummary
import com.ralnodor.app.feature.gym.reports.RowKeyLambda
import com.ralnodor.app.feature.gym.screens.ProfileForm
import com.ralnodor.app.feature.gym.screens.ProfileSheetContent
import java.text.NumberFormat
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors

/**
 * Fills a lazy list for one of several gym screens; [kind] selects the screen:
 * 0 collection detail, 1 payments form sheet, 2 payments report, 3 profile.
 */
class GymListContent private constructor(
    val kind: Int,
    val colors: AppColors,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val firstValue: Any?,
    val secondValue: Any?,
    val thirdValue: Any?,
    val fourthValue: Any?,
    val fifthValue: Any?,
    val sixthValue: Any?,
    val seventhValue: Any?,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {

    /**
     * Payments form sheet, kind 1. The slots are filled as follows: report to firstValue,
     * reportsState to secondValue, coroutineScope to thirdValue, id to fourthValue, context to
     * fifthValue, onChange to sixthValue and onDismiss to seventhValue. Branch 1 of invoke reads
     * them back in exactly this order.
     */
    constructor(
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        reportsState: PaymentsSummary,
        report: PaymentsReport,
        id: String,
        onDismiss: () -> Unit,
        onChange: (String) -> Unit,
        coroutineScope: CoroutineScope,
        colors: AppColors,
    ) : this(
        1, colors, firstState, secondState, thirdState,
        report, reportsState, coroutineScope, id, context, onChange, onDismiss,
    )

    /**
     * Payments report, kind 2. rangeState becomes firstState and is read as the selected
     * PaymentsRange. The value slots hold problemState, groupingState, navController and id, then
     * fourthState, fifthState and reportState in the fifth to seventh slots. The fourth and fifth
     * states therefore live in value slots, not in the state slots.
     */
    constructor(
        rangeState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        reportState: MutableState<*>,
        problemState: MutableState<*>,
        colors: AppColors,
        groupingState: MutableState<*>,
        navController: androidx.navigation.NavHostController,
        id: String,
    ) : this(
        2, colors, rangeState, secondState, thirdState,
        problemState, groupingState, navController, id, fourthState, fifthState, reportState,
    )

    /**
     * Collection detail, kind 0. problemState and noticeState take the first two state slots.
     * collections and item fill firstValue and secondValue and may be null, which invoke treats as
     * loading or missing. coroutineScope, id, fourthState, fifthState and noteState follow in that
     * order.
     */
    constructor(
        problemState: MutableState<*>,
        noticeState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        noteState: MutableState<*>,
        item: CollectionItem?,
        collections: GymCollections?,
        id: String,
        coroutineScope: CoroutineScope,
        colors: AppColors,
    ) : this(
        0, colors, problemState, noticeState, thirdState,
        collections, item, coroutineScope, id, fourthState, fifthState, noteState,
    )

    /**
     * Profile, kind 3. profile, selection and gender fill the first three value slots. The extra
     * states are rotated: seventhState goes to fourthValue, and fourthState, fifthState and
     * sixthState go to fifthValue through seventhValue.
     */
    constructor(
        profile: GymProfile,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        selection: Int?,
        colors: AppColors,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        sixthState: MutableState<*>,
        gender: RxGender,
        seventhState: MutableState<*>,
    ) : this(
        3, colors, firstState, secondState, thirdState,
        profile, selection, gender, seventhState, fourthState, fifthState, sixthState,
    )

    /**
     * Dispatches on kind. Any kind other than 0, 1 or 2 is drawn as the profile screen.
     */
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        when (kind) {
            0 -> {
                val collections = firstValue as GymCollections?
                val problemState = firstState
                // The full detail is drawn only when both collections and item are non-null. In
                // every other case control falls through to the problem or loading fallback below.
                if (collections != null) {
                    val item = secondValue as CollectionItem?
                    if (item != null) {
                        // Kind 1 of GymItemContent wraps the item row in a gym section, drawn
                        // through a nested kind 0 GymItemContent.
                        val header = GymItemContent(item, collections, 1)
                        androidx.compose.foundation.lazy.lazyItem(
                            scope, "header",
                            androidx.compose.runtime.internal.a_2(header, true, -1774118471), 2,
                        )
                        val noticeState = secondState
                        // An empty string means there is no notice. The state must hold a String,
                        // or this cast fails.
                        if ((noticeState.value as String).length > 0) {
                            val notice = StateItemContent(colors, noticeState as MutableState<Any?>, 3)
                            androidx.compose.foundation.lazy.lazyItem(
                                scope, "notice",
                                androidx.compose.runtime.internal.a_2(notice, true, 1443092135), 2,
                            )
                        }
                        if ((problemState.value as String).length > 0) {
                            val problem = StateItemContent(colors, problemState as MutableState<Any?>, 4)
                            androidx.compose.foundation.lazy.lazyItem(
                                scope, "problem",
                                androidx.compose.runtime.internal.a_2(problem, true, 1272252678), 2,
                            )
                        }
                        // The buttons and follow-up items exist only for an open item. A closed
                        // item shows the header, any messages and the notes.
                        val open = item.isOpen
                        val sixth = sixthValue as MutableState<*>
                        val coroutineScope = thirdValue as CoroutineScope
                        val id = fourthValue as String
                        if (open) {
                            val fifth = fifthValue as MutableState<*>
                            // The action buttons share thirdState, the constructor's fourthState
                            // and fifthState, and the notice and problem states. This lets their
                            // results be reported through the same messages shown above.
                            val buttons = ButtonsContent(
                                item, colors, coroutineScope, id, collections, thirdState as MutableState<Any?>, fifth as MutableState<Any?>,
                                noticeState as MutableState<Any?>, problemState as MutableState<Any?>, sixth as MutableState<Any?>,
                            )
                            androidx.compose.foundation.lazy.lazyItem(
                                scope, "buttons",
                                androidx.compose.runtime.internal.a_2(buttons, true, 1101413221), 2,
                            )
                            // followUpOn is parsed as an ISO local date such as 2024-05-31. A null
                            // value stays null, but a malformed string throws
                            // DateTimeParseException during list building.
                            val followUp = ButtonsContent(
                                item.followUpOn?.let(java.time.LocalDate::parse), colors, coroutineScope, id, item, thirdState as MutableState<Any?>, fifth as MutableState<Any?>,
                                noticeState as MutableState<Any?>, problemState as MutableState<Any?>, sixth as MutableState<Any?>,
                            )
                            androidx.compose.foundation.lazy.lazyItem(
                                scope, "follow-up",
                                androidx.compose.runtime.internal.a_2(followUp, true, 602586446), 2,
                            )
                        }
                        // Notes are added for every present item, open or closed.
                        scope.notesSection(item, colors, collections)
                        // Gated on item.isOpen like the buttons, so a closed item gets no add-note
                        // row.
                        if (item.isOpen) {
                            val noteState = seventhValue as MutableState<*>
                            // Receives noteState from seventhValue together with the shared
                            // states, so a note can report its outcome through the notice and
                            // problem messages.
                            val addNote = CollectionsContentLambda(
                                coroutineScope, id, item, noteState, thirdState,
                                noticeState, problemState, sixth,
                            )
                            androidx.compose.foundation.lazy.lazyItem(
                                scope, "add-note",
                                androidx.compose.runtime.internal.a_2(addNote, true, 930573764), 2,
                            )
                        }
                        // The return keeps the fallback below from also adding a "problem" item,
                        // which would repeat that key in the list.
                        return
                    }
                }
                // Reached when collections or item is null. A non-empty problem wins over loading.
                // With collections loaded but item null and no problem, no item is added at all.
                if ((problemState.value as String).length > 0) {
                    val problem = StateItemContent(colors, problemState as MutableState<Any?>, 2)
                    androidx.compose.foundation.lazy.lazyItem(
                        scope, "problem",
                        androidx.compose.runtime.internal.a_2(problem, true, -1204671229), 2,
                    )
                } else if (collections == null) {
                    androidx.compose.foundation.lazy.lazyItem(
                        scope, "loading", LoadingSpacerContent.LoadingSpacer, 2,
                    )
                }
            }
            // Kind 1 adds three items with null keys, so only their position identifies them.
            1 -> {
                val palette = PaletteItemContent(colors, 2)
                androidx.compose.foundation.lazy.lazyItem(
                    scope, null,
                    androidx.compose.runtime.internal.a_2(palette, true, 2013399217), 3,
                )
                // firstState is shown here and also passed to the form as its AccountingFormat
                // state.
                val stateContent = StateItemContent(firstState as MutableState<Any?>, colors, 14)
                androidx.compose.foundation.lazy.lazyItem(
                    scope, null,
                    androidx.compose.runtime.internal.a_2(stateContent, true, 1139129626), 3,
                )
                val report = firstValue as PaymentsReport
                val reportsState = secondValue as PaymentsSummary
                val coroutineScope = thirdValue as CoroutineScope
                val id = fourthValue as String
                val context = fifthValue as Context
                @Suppress("UNCHECKED_CAST")
                val onChange = sixthValue as (String) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onDismiss = seventhValue as () -> Unit
                // The form is handed the same states as the sheet: secondState as a Boolean flag,
                // thirdState as a nullable map of accounts, and firstState as the format. Edits
                // made in the form are therefore seen by the items above it.
                val form = ReportItemContent(
                    context, secondState as MutableState<Boolean>, thirdState as MutableState<Map<String, com.ralnodor.app.feature.gym.reports.Account>?>, firstState as MutableState<com.ralnodor.app.feature.gym.reports.AccountingFormat>, reportsState, report, id,
                    onDismiss, onChange, coroutineScope, colors,
                )
                androidx.compose.foundation.lazy.lazyItem(
                    scope, null,
                    androidx.compose.runtime.internal.a_2(form, true, 705165945), 3,
                )
            }
            // Kind 2 items appear in this order: an optional range picker, an optional problem,
            // then loading or the report body.
            2 -> {
                val selectedRange = firstState.value as PaymentsRange?
                val pickRange = PaymentsRange.Pick
                val reportState = seventhValue as MutableState<*>
                val problemState = firstValue as MutableState<*>
                // The custom picker appears only when the selected range equals
                // PaymentsRange.Pick. A null range counts as not picking.
                if (selectedRange == pickRange) {
                    val fourth = fifthValue as MutableState<*>
                    val fifth = sixthValue as MutableState<*>
                    val picker = SectionContentRenderer(secondState as MutableState<Any?>, thirdState as MutableState<Any?>, fourth as MutableState<Any?>, fifth as MutableState<Any?>, reportState as MutableState<Any?>, problemState as MutableState<Any?>, 0)
                    androidx.compose.foundation.lazy.lazyItem(
                        scope, "pick",
                        androidx.compose.runtime.internal.a_2(picker, true, -1033358400), 2,
                    )
                }
                val problemLength = (problemState.value as String).length
                if (problemLength > 0) {
                    val problem = StateItemContent(colors, problemState as MutableState<Any?>, 16)
                    androidx.compose.foundation.lazy.lazyItem(
                        scope, "problem",
                        androidx.compose.runtime.internal.a_2(problem, true, 877332279), 2,
                    )
                }
                // Loading shows only while there is neither a report nor a problem. With a problem
                // and no report, only the problem item is drawn.
                val report = reportState.value as PaymentsReport?
                if (report == null && (problemState.value as String).length == 0) {
                    androidx.compose.foundation.lazy.lazyItem(
                        scope, "loading", ReportsSheetLambdas.firstContent, 2,
                    )
                }
                // A present report always gets the figures item first and the footer last, whether
                // or not it has rows.
                if (report != null) {
                    val figures = ComposeLambdaHolder(report, 7)
                    androidx.compose.foundation.lazy.lazyItem(
                        scope, "figures",
                        androidx.compose.runtime.internal.a_2(figures, true, -885493447), 2,
                    )
                    // An empty row list shows a single empty-state item instead of the four
                    // sections.
                    if (report.rows.isEmpty()) {
                        val empty = PaletteItemContent(colors, 6)
                        androidx.compose.foundation.lazy.lazyItem(
                            scope, "empty",
                            androidx.compose.runtime.internal.a_2(empty, true, 1180097812), 2,
                        )
                    } else {
                        val zone: ZoneId = report.zone
                        // Each list comes from its own pass over all rows, filtered by one flag. A
                        // row with several flags set appears in several sections, and a row with
                        // none appears in none.
                        val failedRows = ArrayList<PaymentsReport.Row>()
                        for (row in report.rows) {
                            if (row.isFailed) {
                                failedRows.add(row)
                            }
                        }
                        val processingRows = ArrayList<PaymentsReport.Row>()
                        for (row in report.rows) {
                            if (row.isProcessing) {
                                processingRows.add(row)
                            }
                        }
                        val takenRows = ArrayList<PaymentsReport.Row>()
                        for (row in report.rows) {
                            if (row.isTaken) {
                                takenRows.add(row)
                            }
                        }
                        val groupingState = secondValue as MutableState<*>
                        // The current grouping turns report.groups into the list shown. Its length
                        // drives the group count in the title.
                        val groups: List<PaymentsReport.Group> =
                            (groupingState.value as PaymentsGrouping).list(report.groups)

                        val processingCount = processingRows.size
                        // The title is "Processing · " followed by the count in the default
                        // locale's integer format. For example, 1234 rows gives "Processing ·
                        // 1,234" under an English locale.
                        val processingTitle = CalendarUtils.concatTwo(
                            "Processing \u00b7 ",
                            NumberFormat.getIntegerInstance(Locale.getDefault()).format(processingCount),
                        )
                        val processingKeys = RowKeyLambda(4)
                        val processingRow = PaymentRowItemContent(zone, report)
                        // These four calls fix the section order: processing, failed, groups,
                        // payments. Only the processing section passes an explanatory line.
                        ReportSections.section(
                            scope, "processing", processingTitle, processingRows, processingKeys, null,
                            "Bank payments that are still on their way. They count once the money arrives.",
                            androidx.compose.runtime.internal.a_2(processingRow, true, 661221344), 16,
                        )

                        val failedCount = failedRows.size
                        val failedTitle = CalendarUtils.concatTwo(
                            "Failed \u00b7 ",
                            NumberFormat.getIntegerInstance(Locale.getDefault()).format(failedCount),
                        )
                        val failedKeys = RowKeyLambda(5)
                        // Failed rows are drawn by their own renderer, built from the same zone
                        // and report as processing rows.
                        val failedRow = PaymentRowItemContentCopy(zone, report)
                        ReportSections.section(
                            scope, "failed", failedTitle, failedRows, failedKeys, null, null,
                            androidx.compose.runtime.internal.a_2(failedRow, true, -307939369), 48,
                        )

                        // The key embeds the grouping's name, so the groups section gets a
                        // different key whenever the user switches grouping.
                        val groupsKey = CalendarUtils.concatTwo("groups-", (groupingState.value as PaymentsGrouping).name)
                        val section = (groupingState.value as PaymentsGrouping).section
                        val groupCount = groups.size
                        // The title joins the grouping's own section label, " · " and the
                        // localized group count.
                        val groupsTitle = e0_2.j(
                            section, " \u00b7 ",
                            NumberFormat.getIntegerInstance(Locale.getDefault()).format(groupCount),
                        )
                        val groupKeys = RowKeyLambda(6)
                        // The grouping picker becomes the section header. It shares groupingState
                        // with the group rows, so changing the grouping recomputes groups on the
                        // next build.
                        val groupingPicker = GroupingPickerContent(groupingState as MutableState<PaymentsGrouping>, 0)
                        val groupingHeader = androidx.compose.runtime.internal.a_2(groupingPicker, true, -1783951114)
                        val groupRow = GroupSummaryRow(report, groupingState as MutableState<PaymentsGrouping>)
                        ReportSections.section(
                            scope, groupsKey, groupsTitle, groups, groupKeys, groupingHeader, null,
                            androidx.compose.runtime.internal.a_2(groupRow, true, 222625661), 32,
                        )

                        val takenCount = takenRows.size
                        val paymentsTitle = CalendarUtils.concatTwo(
                            "Payments \u00b7 ",
                            NumberFormat.getIntegerInstance(Locale.getDefault()).format(takenCount),
                        )
                        val paymentKeys = RowKeyLambda(7)
                        // navController and id come only from the kind 2 constructor. Payment rows
                        // use them to leave this screen.
                        val navController = thirdValue as androidx.navigation.NavHostController
                        val id = fourthValue as String
                        val paymentRow = PaymentRowItem(zone, report, navController, id)
                        ReportSections.section(
                            scope, "payments", paymentsTitle, takenRows, paymentKeys, null, null,
                            androidx.compose.runtime.internal.a_2(paymentRow, true, 988515545), 48,
                        )
                    }
                    // The footer is added whenever a report exists, including an empty one.
                    val footer = PaletteItemContent(colors, 4)
                    androidx.compose.foundation.lazy.lazyItem(
                        scope, "footer",
                        androidx.compose.runtime.internal.a_2(footer, true, -1521855248), 2,
                    )
                }
            }
            else -> {
                // The profile header gets firstState as a nullable callback holder and secondState
                // as the gym state.
                val profile = firstValue as GymProfile
                val profileHeader = ProfileSheetContent(profile, firstState as MutableState<(() -> Unit)?>, secondState as MutableState<com.ralnodor.app.feature.gym.GymState>, 1)
                androidx.compose.foundation.lazy.lazyItem(
                    scope, null,
                    androidx.compose.runtime.internal.a_2(profileHeader, true, -986201121), 3,
                )
                val seventh = seventhValue as MutableState<*>
                val fourth = fourthValue as MutableState<*>
                val selection = secondValue as Int?
                val fifth = fifthValue as MutableState<*>
                val sixth = sixthValue as MutableState<*>
                val gender = thirdValue as RxGender
                // Traced back to the constructor, the arguments are selection, colors, thirdState,
                // fourthState, fifthState, sixthState, gender and seventhState. This undoes the
                // rotation made when the slots were packed.
                val form = ProfileForm(selection, colors, thirdState, fifth, sixth, seventh, gender, fourth)
                androidx.compose.foundation.lazy.lazyItem(
                    scope, null,
                    androidx.compose.runtime.internal.a_2(form, true, 1255097672), 3,
                )
            }
        }
    }
}
