package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

/** Navigation destination without arguments. */
@Serializable
data object Settings
