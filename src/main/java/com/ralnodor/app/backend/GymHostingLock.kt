/*
 * Models a gym's hosting state as the viewer sees it: every value but Open counts as locked, the
 * two owner values allow removing members, and each value maps to a fixed title and to a message
 * that, for owners, names the gym.
 */
package com.ralnodor.app.backend

// Whether a gym's hosting is off, and whether the viewer is its owner.
enum class GymHostingLock {
    Open,         // hosting is on
    Member,
    Owner,
    OwnerUnpaid;

    val isLocked    get() = this != Open
    val isOwner     get() = this == Owner || this == OwnerUnpaid    // false for Member + Open
    val allowsRemovingMembers get() =  isOwner
    val title: String
        get() = when (this) {
            Open        -> "Your gym's hosting is off"
            Member      -> "Your gym's hosting is off"
            Owner       -> "Hosting is off"
            OwnerUnpaid -> "Hosting is off"
        }


    fun message(gymName: String): String = when (this) {
        Member      -> "Ask your gym owner to turn it back on. Your own PRs, workouts and account still work."
        Owner       -> "Your members can't use $gymName until hosting is back on." +
                               " Nothing was deleted."
        OwnerUnpaid -> "Your members can't use $gymName until hosting is on."
        // Open reuses the Member wording, so asking for the message of an unlocked gym returns the
        // member text.
        Open        -> "Ask your gym owner to turn it back on. Your own PRs, workouts and account still work."
    }

    companion object {
    }
}
