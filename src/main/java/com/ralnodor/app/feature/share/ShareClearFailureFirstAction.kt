/*
 * Gives a callback that calls ShareStateHolder.clearFailure each time it runs.
 */
package com.ralnodor.app.feature.share

fun shareClearFailureFirstAction(): () -> Unit = ShareStateHolder::clearFailure
