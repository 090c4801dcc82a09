/*
 * A person on a booking, with id, first and last name, and no-show count.
 */
package com.ralnodor.app.feature.gym.schedule

data class Person(
    val id: String,
    val first: String,
    val last: String,
    val noShows: Int,
)
