/*
 * Nests the enum of membership pass states inside the MembershipText object.
 */
package com.ralnodor.app.feature.gym.billing

object MembershipText {
    enum class PassState { Active, PastDue, Locked, Paused, Waiting }
}
