package com.ralnodor.app.feature.program.plans

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.gym.GymAccount

/** How many members the gym's loaded roster holds; 0 until the roster is loaded. */
val GymContext.memberCount: Int
    get() = GymAccount.currentState().getRoster(gymId).size

/** Whether the gym's loaded roster has anyone in it. */
fun GymContext.hasMembers(): Boolean = memberCount > 0
