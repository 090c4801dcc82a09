package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import app.gym.model.GymRosterEntry

/** A member row's content in the members list: [MemberNameLabel], called with the composer by hand. */
fun GymMemberRenderer(member: GymRosterEntry, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { MemberNameLabel(member) }
