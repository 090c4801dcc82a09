package com.ralnodor.app.feature.gym.email

/**
 * What an email link asked the gym screens to do. [openComposer] set means the announcements
 * screen opens its composer on arrival; the screen clears it when it reads it.
 */
object EmailDeepLink {
    @JvmStatic
    @Volatile
    var openComposer: Boolean = false
}
