/*
 * Implements one Function1 that runs one of several cases, chosen by an integer. Five constructors
 * each fix a branch number (1, 2, 3, 5 or 6) and place their arguments into the shared slots first
 * to fifth in the order invoke reads them; a sixth constructor takes the branch number from its
 * caller. Branches 0, 1, 2, 4 and 5 take a LazyListScope and emit the items of a screen list.
 * Branch 3 takes a Boolean and forwards onboarding state, and every other value treats its
 * argument as a Ktor request builder for a storage upload. Slots are cast back inside invoke, so a
 * slot filled out of order fails there with a ClassCastException rather than at construction.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.lazy.b
import androidx.compose.foundation.lazy.r
import android.content.Context
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import com.ralnodor.app.ComposeLambdaHolder
import com.ralnodor.app.feature.calendar.CalendarComposable
import com.ralnodor.app.feature.calendar.CalendarScreenContent
import com.ralnodor.app.feature.gym.reports.ExpiringHeaderItem
import com.ralnodor.app.feature.gym.reports.ExpiringReport
import com.ralnodor.app.feature.gym.reports.ExpiringReportItem
import com.ralnodor.app.feature.gym.reports.ReportFormat
import com.ralnodor.app.feature.gym.reports.ReportsScreenLambdas
import com.ralnodor.app.feature.gym.schedule.MemberListContent
import com.ralnodor.app.feature.gym.schedule.ScheduleContent
import com.ralnodor.app.feature.program.builder.MappingFunction
import com.ralnodor.app.feature.program.hero.HeroComposables
import com.ralnodor.app.feature.program.hero.heroFilterRowItem
import com.ralnodor.app.feature.program.hero.heroListHeaderItem
import com.ralnodor.app.feature.program.hero.HeroWODListState as HeroListState
import com.ralnodor.app.feature.program.hero.HeroWodNoContentType as HeroListItemsDefault1
import com.ralnodor.app.feature.program.hero.HeroWodKeyLookup as HeroListItemsDefault2
import com.ralnodor.app.feature.program.hero.HeroWodContentTypeLookup as HeroListItemsDefault3
import com.ralnodor.app.feature.program.hero.HeroWodItem as HeroListItemsDefault4
import com.ralnodor.app.feature.prs.ui.sessions.SessionLambdaDispatcher
import com.ralnodor.app.feature.calendar.DefaultItemKey as ChatItemsDefault1
import com.ralnodor.app.feature.calendar.ItemKeyLookup as ChatItemsDefault2
import com.ralnodor.app.feature.calendar.ItemContentTypeLookup as ChatItemsDefault3
import com.ralnodor.app.feature.social.ui.ChatItemsDefault4
import com.ralnodor.app.feature.calendar.DefaultItemKey as ChatItemsDefault5
import com.ralnodor.app.feature.calendar.ItemKeyLookup as ChatItemsDefault6
import com.ralnodor.app.feature.calendar.ItemContentTypeLookup as ChatItemsDefault7
import com.ralnodor.app.feature.social.ui.ChatItemsDefault8
import com.ralnodor.app.feature.social.ui.ChatSide
import com.ralnodor.app.feature.social.ui.PlacedMessage
import com.ralnodor.app.feature.social.ui.SocialScreenCallbacks
import haptics.Haptics
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod as RequestOptions
import io.ktor.http.defaultForFilePath as forPath
import io.ktor.client.request.header
import app.theme.AppColors

/**
 * Shared lambda whose behaviour is selected by [branch]: list content builders for several
 * screens, an onboarding toggle handler and the configuration of a storage upload request.
 */
class GymDeskLambda private constructor(
    @JvmField val branch: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
) : Function1<Any?, kotlin.Unit> {
    /**
     * Puts the AppColors argument into second and reorders the rest: o goes to first, o1 to third,
     * o3 to fourth and o2 to fifth. No other constructor produces branch 0 or 4, both of which
     * read second as AppColors; the branch number is used exactly as given.
     */
    constructor(i1: Int, o: Any?, o1: Any?, o2: Any?, o3: Any?, j: AppColors) : this(i1, o, j, o1, o3, o2)


    /**
     * Fixes branch 6, which falls to the else case of invoke: the method goes to first, the upload
     * data to second, the bucket to third, the path e to fourth and the option builder to fifth.
     */
    constructor(
        b: RequestOptions,
        d: io.github.jan.supabase.storage.BucketApi,
        e: kotlin.String,
        c: io.github.jan.supabase.storage.UploadData,
        f: io.github.jan.supabase.storage.UploadOptionBuilder,
    ) : this(6, b, c, d, e, f)


    /**
     * Fixes branch 3: the answers state b goes to first, the context to second, d to third, the
     * haptics to fourth and the step state f to fifth.
     */
    constructor(
        context: android.content.Context,
        b: androidx.compose.runtime.MutableState<Any?>,
        d: androidx.compose.runtime.MutableState<Any?>,
        f: androidx.compose.runtime.MutableState<Any?>,
        e: Haptics,
    ) : this(3, b, context, d, e, f)


    /**
     * Fixes branch 2: the schedule state b goes to first, the colors to second, the member list d
     * to third, the callback e to fourth and the ArrayList f to fifth.
     */
    constructor(
        b: androidx.compose.runtime.MutableState<Any?>,
        d: kotlin.collections.List<*>,
        f: java.util.ArrayList<*>,
        c: AppColors,
        e: kotlin.jvm.functions.Function2<*, *, *>,
    ) : this(2, b, c, d, e, f)


    /**
     * Fixes branch 1: the query state b goes to first and the report state d to third. The string
     * e and the context f are read only when a status group of the report has rows.
     */
    constructor(
        b: androidx.compose.runtime.MutableState<Any?>,
        c: AppColors,
        d: androidx.compose.runtime.MutableState<Any?>,
        e: kotlin.String,
        f: android.content.Context,
    ) : this(
        1,
        b,
        c,
        d,
        e,
        f
    )


    /**
     * Fixes branch 5: the list b goes to first, the callbacks to second, the message list d to
     * third, the string e to fourth and the set f to fifth.
     */
    constructor(
        b: kotlin.collections.List<*>,
        d: kotlin.collections.List<*>,
        c: SocialScreenCallbacks,
        e: kotlin.String,
        f: kotlin.collections.Set<*>,
    ) : this(5, b, c, d, e, f)

    /**
     * The opt-in covers the direct body and bodyType assignments made in the else case.
     */
    @OptIn(io.ktor.utils.io.InternalAPI::class)
    override fun invoke(p1: Any?) {
        // branch is never validated, so any value outside 0 to 5, including one passed through the
        // first constructor, reaches the upload case.
        when (branch) {
            0 -> {
                val p1 = p1 as androidx.compose.foundation.lazy.LazyListScope
                val b = first as androidx.compose.runtime.MutableState<Any?>
                val c = second as AppColors
                // b.value is cast to String with no null check, so the state must hold a non-null
                // String. An empty value skips the calendar item, while a value such as "a" adds
                // it ahead of the section item.
                if((b.value as kotlin.String).length > 0) {
                    val cal = CalendarComposable(c, b, 8)
                    val a = androidx.compose.runtime.internal.a_2(cal, true, 705298945)
                    p1.b(null, a, 3)
                }
                val f = fifth as androidx.navigation.NavHostController
                val e = fourth as kotlin.String
                val d = third as androidx.compose.runtime.MutableState<Any?>
                // The section item is emitted on every call, even when the calendar item is
                // skipped. The cast of d to a list state is unchecked, so a wrong element type
                // shows up only inside the section.
                val sec: @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> kotlin.Unit = { GymDeskSectionLambda(d as androidx.compose.runtime.MutableState<List<Any?>>, c, b, f, e)(this) }
                val a1 = androidx.compose.runtime.internal.a_2(sec, true, 1972015206)
                p1.b(null, a1, 3)
            }
            1 -> {
                val p1 = p1 as androidx.compose.foundation.lazy.LazyListScope
                val b = first as androidx.compose.runtime.MutableState<Any?>
                val c = second as AppColors
                val d = third as androidx.compose.runtime.MutableState<Any?>
                if((b.value as kotlin.String).length > 0) {
                    val cal = CalendarComposable(c, b, 15)
                    val a = androidx.compose.runtime.internal.a_2(cal, true, 185372130)
                    p1.b(null, a, 3)
                }
                // A null report with a non-empty query leaves only the calendar item. A null
                // report with an empty query shows ReportsScreenLambdas.content instead.
                val rep = d.value as ExpiringReport?
                if(rep == null && (b.value as kotlin.String).length == 0) {
                    val a = ReportsScreenLambdas.content
                    p1.b(null, a, 3)
                }
                if(rep != null) {
                    // The summary item appears only when the report has no rows. In that case
                    // every group filter comes out empty, so only the trailing
                    // CalendarScreenContent follows it.
                    if(rep.rows.isEmpty()) {
                        val sum: @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> kotlin.Unit = { ExpiringReportItem(rep, c) }
                        val a = androidx.compose.runtime.internal.a_2(sum, true, 1132757557)
                        p1.b(null, a, 3)
                    }
                    // Groups are emitted in the order of statusGroups and empty groups are
                    // skipped. For example, three rows with two kinds in the first group and none
                    // in the second give one header item holding two rows.
                    for(g in ReportFormat.statusGroups) {
                        val title = g.first
                        val kinds = g.second
                        val rows = rep.rows.filter {
                            it.kind in kinds
                        }
                        if(rows.isNotEmpty()) {
                            // fourth and fifth are force-unwrapped inside the composable, so a
                            // null there throws when the header composes, not during invoke.
                            // ArrayList(rows) gives the header its own copy of the filtered rows.
                            val it: @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> kotlin.Unit = { ExpiringHeaderItem(title, ArrayList(rows), fourth!! as kotlin.String, fifth!! as android.content.Context) }
                            val a = androidx.compose.runtime.internal.a_2(it, true, -1118265834)
                            // Unlike the other items, this call passes the group title as the
                            // first argument instead of null, and 2 instead of 3 as the last.
                            p1.b(title, a, 2)
                        }
                    }
                    // This trailing item follows every non-null report, whether or not it has
                    // rows.
                    val cal = CalendarScreenContent(c, 3)
                    val a = androidx.compose.runtime.internal.a_2(cal, true, -932833702)
                    p1.b(null, a, 3)
                }
            }
            2 -> {
                val p1 = p1 as androidx.compose.foundation.lazy.LazyListScope
                val b = first as androidx.compose.runtime.MutableState<Any?>
                // Both the schedule content and the member list are always emitted, in that order.
                val s = ScheduleContent(b as androidx.compose.runtime.MutableState<String>, 0)
                val a = androidx.compose.runtime.internal.a_2(s, true, -533070998)
                p1.b(null, a, 3)
                val f = fifth as kotlin.collections.ArrayList<*>
                val c = second as AppColors
                val e = fourth as kotlin.jvm.functions.Function2<*, *, *>
                val d = third as kotlin.collections.List<*>
                // The element-type and callback casts are unchecked, so a mismatch surfaces only
                // when MemberListContent uses the values.
                val m = MemberListContent(d as List<Pair<String, String>>, f as ArrayList<Pair<String, String>>, c, e as (String, String) -> Unit, 1)
                val a1 = androidx.compose.runtime.internal.a_2(m, true, 1767579233)
                p1.b(null, a1, 3)
            }
            3 -> {
                // Here the argument is a Boolean, and it is passed unchanged as the last argument
                // of onNotificationResult.
                val p1 = p1 as kotlin.Boolean
                val c = second as android.content.Context
                val b = first as androidx.compose.runtime.MutableState<Any?>
                val d = third as androidx.compose.runtime.MutableState<Any?>
                val f = fifth as androidx.compose.runtime.MutableState<Any?>
                val e = fourth as Haptics
                com.ralnodor.app.feature.onboarding.onNotificationResult(
                    c,
                    b as androidx.compose.runtime.MutableState<com.ralnodor.app.feature.onboarding.OnboardingAnswers>,
                    d as androidx.compose.runtime.MutableState<Boolean>,
                    f as androidx.compose.runtime.MutableState<com.ralnodor.app.feature.onboarding.OnboardingStep>,
                    e,
                    p1
                )
            }
            4 -> {
                val p1 = p1 as androidx.compose.foundation.lazy.LazyListScope
                val d = third as HeroListState
                val c = second as AppColors
                // The header and the filter row always come first. The filter callback in fifth is
                // force-unwrapped, so a null there throws at this point.
                val listState = heroListHeaderItem(d, c)
                val a = androidx.compose.runtime.internal.a_2(listState, true, 756773060)
                p1.b(null, a, 3)
                val heroComposable = heroFilterRowItem(d, fifth!! as (com.ralnodor.app.feature.program.hero.HeroListFilter) -> Unit)
                val a1 = androidx.compose.runtime.internal.a_2(heroComposable, true, 550748589)
                p1.b(null, a1, 3)
                val b = first as kotlin.collections.ArrayList<com.ralnodor.app.feature.program.hero.HeroWOD>
                // An empty list produces a single empty-state item from ComposeLambdaHolder(d, 9)
                // in place of the rows.
                if(b.isEmpty()) {
                    val emptyContent = ComposeLambdaHolder(d, 9)
                    val emptyLambda = androidx.compose.runtime.internal.a_2(emptyContent, true, 2130118409)
                    p1.b(null, emptyLambda, 3)
                } else {
                    // Row keys come from MappingFunction(13) and the tap callback comes from
                    // fourth. The row count equals b.size, so four WODs give four rows.
                    val itemKey = MappingFunction(13) as (com.ralnodor.app.feature.program.hero.HeroWOD) -> Any
                    val listItemsDefault1 = HeroListItemsDefault1
                    val size = b.size
                    val listItems = HeroListItemsDefault2(itemKey, b)
                    val i1 = HeroListItemsDefault3(listItemsDefault1, b)
                    val listItemsDefault4 = HeroListItemsDefault4(b, fourth!! as (com.ralnodor.app.feature.program.hero.HeroWOD) -> Unit)
                    val itemsLambda = androidx.compose.runtime.internal.a_2(listItemsDefault4, true, -632812321)
                    (p1 as androidx.compose.foundation.lazy.LazyListScope).r(size, listItems, i1, itemsLambda)
                }
                // The end-of-list item is appended in both the empty and the non-empty case.
                val endOfList = HeroComposables.heroComposable
                p1.b(null, endOfList, 3)
            }
            5 -> {
                val p1 = p1 as androidx.compose.foundation.lazy.LazyListScope
                val chat = first as kotlin.collections.List<*>
                // fromSide is the side of the last element of chat, or null when chat is empty.
                // The cast throws if that element is not a PlacedMessage.
                val fromSide: ChatSide? = (chat.lastOrNull() as PlacedMessage?)?.side
                val msgs = third as kotlin.collections.List<*>
                // Rows are laid out from the newest message back, for example messages [m1, m2,
                // m3] become [m3, m2, m1] with a count of 3.
                val l = msgs.reversed()
                val msgListItemsDefault1 = ChatItemsDefault2(
                    SessionLambdaDispatcher(21) as (Any?) -> Any,
                    l
                )
                // The row content receives both the reversed list and the original one, together
                // with fromSide from the chat list.
                val msgListItemsDefault2 = ChatItemsDefault4(
                    l,
                    msgs,
                    fromSide,
                    second!! as SocialScreenCallbacks
                )
                val a = androidx.compose.runtime.internal.a_2(
                    msgListItemsDefault2,
                    true,
                    -632812321
                )
                val content = p1 as androidx.compose.foundation.lazy.LazyListScope
                content.r(
                    l.size,
                    msgListItemsDefault1,
                    ChatItemsDefault3(
                        ChatItemsDefault1,
                        l
                    ),
                    a
                )
                // A second run of rows follows the message rows, built from chat reversed; for
                // example [p1, p2] becomes [p2, p1].
                val t = chat.reversed()
                val msgListItemsDefault3 = ChatItemsDefault6(
                    SessionLambdaDispatcher(22) as (Any?) -> Any,
                    t
                )
                // fourth and fifth are force-unwrapped during invoke here, so a null throws
                // immediately and not at composition.
                val msgListItemsDefault4 = ChatItemsDefault8(
                    t,
                    fourth!! as kotlin.String,
                    fifth!! as kotlin.collections.Set<*>,
                    second!! as SocialScreenCallbacks
                )
                val a1 =
                    androidx.compose.runtime.internal.a_2(msgListItemsDefault4, true, -632812321)
                content.r(
                    t.size,
                    msgListItemsDefault3,
                    ChatItemsDefault7(
                        ChatItemsDefault5,
                        t
                    ),
                    a1
                )
            }
            else -> {
                // Configures the upload request: body, content type, upsert flag and caller overrides.
                val p3 = p1 as RequestBuilder
                // The method in first is applied before the body and the headers are set.
                p3.method = first as RequestOptions
                val f = fifth as io.github.jan.supabase.storage.UploadOptionBuilder
                val c = second as io.github.jan.supabase.storage.UploadData
                val e = fourth as kotlin.String
                // The body is built from the option builder, the path e and the upload data, and
                // bodyType is then cleared to null.
                val b1 = io.github.jan.supabase.storage.b_2(f, e, c)
                p3.body = b1
                p3.bodyType = null
                // f.b wins when it is non-null. Otherwise the type is taken from the extension of
                // path e, for example a path ending in .png gives image/png.
                val type: ContentType = f.b ?: ContentType.forPath(e)
                p3.header("Content-Type", type)
                // x-upsert carries the text form of f.a.
                p3.header("x-upsert", f.a.toString())
                // Each function in f.c runs last, after every header above has been set on the
                // same builder.
                for(h in f.c) {
                    h(
                        p3
                    )
                }
            }
        }
    }
}
