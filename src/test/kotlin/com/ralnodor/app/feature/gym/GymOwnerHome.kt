package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.ralnodor.app.nav.GymHome
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID

// The desk, schedule, shifts and collections tests' start: an owner, Dana Price, of a hosted gym on the Gym tab.

/** A gym member's id and name, as [ownerHome] seeds them. */
class Person(val id: String, val first: String, val last: String) {
    val name get() = "$first $last"
}

/** Dana Price's gym (hosting on) with [people] as active members, its home on a new activity once [open]; gives (gym, Dana's id). */
fun ownerHome(vararg people: Person, open: Boolean = true): Pair<String, String> {
    val me = signInFreshUser("owner")
    seed("profiles", mapOf("user_id" to me, "first_name" to "Dana", "last_name" to "Price"))
    val gym = seedGym(me, "owner", "hosting_active" to "true")
    for (p in people) {
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to p.id, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to p.id, "first_name" to p.first, "last_name" to p.last))
    }
    if (open) openHomeOfSeededAccount()
    return gym to me
}

/**
 * The Gym tab for the account signed in last, read again once its rows are seeded: a sign-in may
 * already have loaded the account (where an earlier test left the app listening), before its gym was there.
 */
fun openHomeOfSeededAccount() {
    onMain { GymAccount.restore() }
    openGymRoute(GymHome)
}

/** A new member named [first] [last]. */
fun person(first: String, last: String) = Person(UUID.randomUUID().toString(), first, last)

/** Waits for the first tappable node showing [text], and taps it. */
fun ComposeTestRule.tapText(text: String, substring: Boolean = false) {
    val node = hasText(text, substring = substring) and hasClickAction()
    waitFor { onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
    onAllNodes(node).onFirst().performClick()
}
