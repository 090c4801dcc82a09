/*
 * Groups two enums, Stage and Variant, for the demo; it holds no state or logic.
 */
package com.ralnodor.app.feature.gym.billing

object MembershipDemo {
    enum class Stage { Join, Agreement, Welcome }

    enum class Variant { Active, PastDue, Locked, NoPlan, Empty, Bank, Bounced, Declined, ActionRequired }
}
