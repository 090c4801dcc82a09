package com.ralnodor.app.feature.gym

import app.gym.model.GymMembership
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.nav.SendTarget

/**
 * A picker row's tap. Built with a membership it picks that gym afresh, keeping only notify (kind
 * 0); built with a group it puts the group in the picked groups, or takes it out when it is there
 * already.
 */
class RecipientClickAction private constructor(
    private val onChange: (SendTarget) -> Unit,
    private val picker: SendTarget,
    private val membership: GymMembership?,
    private val group: GymGroup?,
) : () -> Unit {
    constructor(onChange: (SendTarget) -> Unit, membership: GymMembership, picker: SendTarget, kind: Int) :
        this(onChange, picker, membership, null)

    constructor(onChange: (SendTarget) -> Unit, picker: SendTarget, group: GymGroup) :
        this(onChange, picker, null, group)

    override fun invoke() {
        if (membership != null) {
            onChange(SendTarget(gymId = membership.gym.id, notify = picker.notify))
        } else if (group != null) {
            val groups = if (group.id in picker.groups) picker.groups - group.id else picker.groups + group.id
            onChange(picker.copy(groups = groups))
        }
    }
}
