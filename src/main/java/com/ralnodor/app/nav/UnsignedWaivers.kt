package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

/** Navigation destination listing the waivers still to sign at the gym [gymId]. */
@Serializable
data class UnsignedWaivers(val gymId: String)
