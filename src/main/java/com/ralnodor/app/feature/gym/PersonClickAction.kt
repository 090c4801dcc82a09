package com.ralnodor.app.feature.gym

import app.gym.model.GymRosterEntry
import com.ralnodor.app.nav.SendTarget

/**
 * A person row's tap in the recipient picker: a person picked directly is taken out of the picked
 * members, anyone else is put in.
 */
class PersonClickAction(
    private val onChange: (SendTarget) -> Unit,
    private val picker: SendTarget,
    private val direct: Boolean,
    private val person: GymRosterEntry,
) : () -> Unit {
    override fun invoke() {
        val members = if (direct) picker.members.filterNot { it == person.userId }.toSet() else picker.members + person.userId
        onChange(picker.copy(members = members))
    }
}
