/*
 * Serves as a one-argument callback whose behaviour is fixed by the constructor used. The first
 * constructor takes a roster entry, an entry list, a three-argument function and an int state, and
 * invoking it expects an index that is handed to advanceMarking before the sheet is hidden. The
 * second takes a title, a list, an optional int and a callback, and invoking it expects a
 * LazyListScope that gets a title item then a selection item. Fields are untyped and cast back on
 * every call, so an argument of the wrong type raises ClassCastException.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.model.GymDuesStatus
import app.gym.model.GymRosterEntry as GymRepository

/**
 * Variant 0 marks the picked entry as paid and hides the sheet; variant 1 fills a form sheet
 * with its two items.
 */
class GymFormSheetContent : Function1<Any?, Unit> {
    /**
     * Set only by the constructors to 0 or 1; invoke treats every non-zero value as the
     * list-building case.
     */
    val variant: Int
    val target: Any?
    val entries: List<*>
    val extra: Any?
    val callback: Any?
    val visibleState: androidx.compose.runtime.MutableState<Any?>

    constructor(
        target: GymRepository,
        entries: List<*>,
        extra: Function3<*, *, *, *>,
        callback: androidx.compose.runtime.MutableIntState,
        visibleState: androidx.compose.runtime.MutableState<Any?>
    ) {
        variant = 0
        this.target = target
        this.entries = entries
        this.extra = extra
        this.callback = callback
        this.visibleState = visibleState
    }

    constructor(
        target: String,
        entries: List<*>,
        visibleState: androidx.compose.runtime.MutableState<Any?>,
        extra: Int?,
        callback: Function1<*, *>
    ) {
        variant = 1
        this.target = target
        this.entries = entries
        this.visibleState = visibleState
        this.extra = extra
        this.callback = callback
    }

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val index = p1 as Int
                val status = GymDuesStatus.Paid
                advanceMarking(target as GymRepository, entries, extra as Function3<*, *, *, *>,
                        callback as androidx.compose.runtime.MutableIntState, status, index)
                // The state is cleared only after advanceMarking returns, so an exception there
                // leaves the sheet visible.
                visibleState.value = false
            }
            else -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                val title = target as String
                val titleItem = FormSheetItem(title, entries, visibleState, 1)
                androidx.compose.foundation.lazy.lazyItem(scope, null,
                        androidx.compose.runtime.internal.a_2(titleItem, true, -1085388142), 3)
                val selectionItem = FormSheetItem(extra as Int?, visibleState, callback as Function1<*, *>)
                androidx.compose.foundation.lazy.lazyItem(scope, null,
                        androidx.compose.runtime.internal.a_2(selectionItem, true, 1215262089), 3)
            }
        }
    }
}
