package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

/** Account / sign-in destination. */
@Serializable
data object AccountSignIn
