package com.ralnodor.app.feature.gym

import app.gym.model.GymMembership
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.nav.SendTarget

/**
 * A picker row's tap, the first commit's [GymTapAction]. Built with a membership it picks that gym
 * afresh, keeping only notify, and loads its people (kind 0); built with a group it puts the group in
 * the picked groups, or takes it out when it is there already.
 */
class RecipientClickAction private constructor(private val tap: GymTapAction) : () -> Unit {
    constructor(onChange: (SendTarget) -> Unit, membership: GymMembership, picker: SendTarget, kind: Int) :
        this(GymTapAction(onChange, membership, picker, kind))

    constructor(onChange: (SendTarget) -> Unit, picker: SendTarget, group: GymGroup) :
        this(GymTapAction(onChange, picker, group))

    override fun invoke() = tap()
}
