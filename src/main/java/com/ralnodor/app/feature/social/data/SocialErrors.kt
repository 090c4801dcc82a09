package com.ralnodor.app.feature.social.data

import app.toUserMessage

/** The message the social screens show for a failed call. */
object SocialErrors {
    fun messageFor(error: Throwable): String = error.toUserMessage()
}
