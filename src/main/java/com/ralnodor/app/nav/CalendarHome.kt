package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

/** Calendar tab home. */
@Serializable
data object CalendarHome
