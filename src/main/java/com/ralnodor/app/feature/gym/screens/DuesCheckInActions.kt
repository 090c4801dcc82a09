package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.gym.model.GymRosterEntry
import com.ralnodor.app.feature.gym.model.GymDuesStatus

// The dues check-in sheet walks the roster one member at a time: [index] is the position of the
// member on screen, and recording a status for that member moves on to the next one.

/**
 * Kind 0 is the progress bar's value, the share of [members] already passed (an empty roster
 * counts as done); any other kind is Skip, which moves on without recording anything.
 */
class DuesListAction(private val members: List<*>, private val index: MutableIntState, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> if (members.isEmpty()) 1f else (index.intValue.toFloat() / members.size).coerceIn(0f, 1f)
        else -> index.intValue = minOf(index.intValue + 1, members.size)
    }
}

/** The progress bar's end stop: kind 8 draws none, so the track runs to the bar's end. */
class IndicatorDrawAction(private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = Unit
}

/** A preset amount: records [member] as paid [cents], then moves on (the first commit's [MarkPaidAction]). */
class RecordAmountAction(
    private val cents: Int,
    private val index: MutableIntState,
    private val member: GymRosterEntry?,
    private val members: List<*>,
    private val onRecord: Function3<*, *, *, *>,
) : () -> Unit {
    override fun invoke() {
        val entry = member ?: return
        MarkPaidAction(cents, index, entry, members, onRecord).invoke()
    }
}

/**
 * A status button: [code] 0 Paid, 1 Not paid, 2 Not sure, 3 Free month (the month passes without
 * dues); records it for [member] with no amount, then moves on (the first commit's
 * [DuesStatusAction]).
 */
class RecordStatusAction(
    private val code: Int,
    private val index: MutableIntState,
    private val member: GymRosterEntry?,
    private val members: List<*>,
    private val onRecord: Function3<*, *, *, *>,
) : () -> Unit {
    override fun invoke() {
        val entry = member ?: return
        DuesStatusAction(code, index, entry, members, onRecord).invoke()
    }
}

/** "Other amount": kind 1 opens the amount entry by setting [flag]. */
@Suppress("UNCHECKED_CAST")
class StateFlagAction(private val flag: androidx.compose.runtime.MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (flag as MutableState<Boolean>).value = true
    }
}

/** Back: kind 0 returns to the previous member (never before the first). */
class IndexStepAction(private val kind: Int, private val index: MutableIntState) : () -> Unit {
    override fun invoke() {
        if (index.intValue > 0) index.intValue -= 1
    }
}
