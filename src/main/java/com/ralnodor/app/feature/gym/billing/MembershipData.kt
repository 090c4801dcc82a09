/*
 * Groups one gym's name with its plans, subscriptions, charges, payments and agreements. The
 * shorter constructor fills in a fixed gym name and an empty agreement list.
 */
package com.ralnodor.app.feature.gym.billing

data class MembershipData(
  val gymName: String,
  val plans: List<MembershipPlan>,
  val subscriptions: List<MemberSubscription>,
  val charges: List<MemberCharge>,
  val payments: List<MemberPayment>,
  val agreements: List<MembershipAgreement>,
) {
  constructor(
    plans: List<MembershipPlan>,
    subscriptions: List<MemberSubscription>,
    charges: List<MemberCharge>,
    payments: List<MemberPayment>,
  ) : this("Example Barbell Club", plans, subscriptions, charges, payments, emptyList())
}
