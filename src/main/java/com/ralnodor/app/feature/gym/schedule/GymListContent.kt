/*
 * Builds the lazy-list items of the class roster screen in a fixed order. While roster is null, it
 * emits only a problem message or a loading item. Otherwise it emits notice, problem and header,
 * then, unless the session is cancelled, the note, booked list, optional waitlist and buttons.
 * Every item gets a string key and its content wrapped by a_2 with a fixed number. problemText and
 * noticeText are read by value on each call, so a blank string suppresses its item.
 */
package com.ralnodor.app.feature.gym.schedule

import java.time.LocalDate
import java.time.ZoneId
import kotlin.jvm.functions.Function1
import app.theme.AppColors

class GymListContent(
    private val roster: ClassRoster?,
    private val problemText: androidx.compose.runtime.MutableState<Any?>,
    private val noticeText: androidx.compose.runtime.MutableState<Any?>,
    private val zone: ZoneId?,
    private val today: LocalDate?,
    private val colors: AppColors,
    private val pendingBooking: androidx.compose.runtime.MutableState<Any?>,
    private val pendingWait: androidx.compose.runtime.MutableState<Any?>,
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        // With no roster, a non-empty problem text replaces the loading item. The return keeps
        // every roster-based item out.
        if (roster == null) {
            if ((problemText.value as String).isNotEmpty()) {
                // The problem message uses MessageContent kind 2 before the roster arrives and
                // kind 4 after, so the two cases can draw differently.
                androidx.compose.foundation.lazy.lazyItem(scope, "problem", androidx.compose.runtime.internal.a_2(MessageContent(problemText, 2), true, 37607643), 2)
            } else {
                androidx.compose.foundation.lazy.lazyItem(scope, "loading", RosterSingletons.loadingItem, 2)
            }
            return
        }

        val session = roster.session

        if ((noticeText.value as String).isNotEmpty()) {
            androidx.compose.foundation.lazy.lazyItem(scope, "notice", androidx.compose.runtime.internal.a_2(MessageContent(noticeText, 3), true, 137103031), 2)
        }

        if ((problemText.value as String).isNotEmpty()) {
            androidx.compose.foundation.lazy.lazyItem(scope, "problem", androidx.compose.runtime.internal.a_2(MessageContent(problemText, 4), true, -420881032), 2)
        }

        androidx.compose.foundation.lazy.lazyItem(scope, "header", androidx.compose.runtime.internal.a_2(SessionHeaderContent(session, zone, today, colors), true, -642930843), 2)

        // A cancelled session stops after the header, so no note, booked list, waitlist or buttons
        // are added.
        if (session.cancelled) return

        androidx.compose.foundation.lazy.lazyItem(scope, "note", androidx.compose.runtime.internal.a_2(ClassNoteContent(roster, 1), true, 438150620), 2)
        androidx.compose.foundation.lazy.lazyItem(scope, "booked", androidx.compose.runtime.internal.a_2(BookedListContent(roster, colors, pendingBooking, pendingWait, zone, 1), true, -119833443), 2)

        // The waitlist item exists only when roster.waiting has at least one entry.
        if (roster.waiting.isNotEmpty()) {
            androidx.compose.foundation.lazy.lazyItem(scope, "waitlist", androidx.compose.runtime.internal.a_2(WaitlistContent(roster, pendingBooking, pendingWait, colors, 1), true, -1536849158), 2)
        }

        androidx.compose.foundation.lazy.lazyItem(scope, "buttons", androidx.compose.runtime.internal.a_2(rosterItem { ClassRosterActions(session, colors, pendingWait, pendingBooking) }, true, -677817506), 2)
    }
}
