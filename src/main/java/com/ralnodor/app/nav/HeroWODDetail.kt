package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

/** Hero WOD detail screen — needs the WOD slug. */
@Serializable
data class HeroWODDetail(val slug: String)
