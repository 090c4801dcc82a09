/*
 * A schedule slot that names a member by user id and first name.
 */
package com.ralnodor.app.feature.gym.schedule

data class FullMemberRef(val userId: String, val first: String) : ScheduleSlot
