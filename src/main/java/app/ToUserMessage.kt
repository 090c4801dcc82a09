@file:JvmName("ToUserMessage")

package app

/** The sentence shown to the user for this error; see [app.support.AppHelpers.userMessageFor]. */
fun Throwable.toUserMessage(): String = app.support.AppHelpers.userMessageFor(this)
