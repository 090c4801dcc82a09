package com.ralnodor.app.feature.social.ui

import java.time.LocalDate
import kotlin.text.take

/** Applies one edited field of the start form, chosen by [kind], and hands
 * the updated form to [onChange]. Some text fields are cut to a maximum length. */
internal class DraftUpdater(
    private val kind: Int,
    private val draft: StartForm,
    private val onChange: (StartForm) -> Unit,
) : (Any?) -> Unit {
    /**
     * The value's type must match kind, or the cast throws; a null value throws for every kind.
     * Any kind above 11, or below 0, edits details.
     */
    override fun invoke(v: Any?) = when (kind) {
        0 -> onChange(draft.copy(blockKey = v as String))
        1 -> onChange(draft.copy(mode = v as String))
        2 -> onChange(draft.copy(endsOn = v as LocalDate))
        3 -> onChange(draft.copy(search = v as String))
        4 -> onChange(draft.copy(slug = v as String))
        5 -> onChange(draft.copy(scaled = v as Boolean))
        6 -> onChange(draft.copy(goal = v as String))
        7 -> onChange(draft.copy(better = v as String))
        8 -> onChange(draft.copy(target = v as String))
        // take leaves shorter text unchanged; longer text keeps its first 12 characters.
        9 -> onChange(draft.copy(counted = (v as String).take(12)))
        10 -> onChange(draft.copy(who = v as String))
        11 -> onChange(draft.copy(title = (v as String).take(60)))
        else -> onChange(draft.copy(details = (v as String).take(280)))
    }
}
