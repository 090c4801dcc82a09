package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.desk.DeskServerImpl

/** The gym's server calls grouped by area, for screens that reach them through one name. */
object GymRepository {
    /** Front-desk calls: guests, receipts, refunds and the desk's settings. */
    val desk: DeskServerImpl get() = DeskServerImpl
}
