package hosting

import app.gym.model.GymHostingSummary

/**
 * The hosting check's result as the gym settings show it: the one hosting summary the account
 * screen builds ([GymHostingSummary]), read as its status line ([label]), its tone and the detail
 * rows under it ([details]).
 */
typealias HostingStatus = GymHostingSummary

val HostingStatus.label: String get() = status

val HostingStatus.details: List<HostingDetail>? get() = facts
