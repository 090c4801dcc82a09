/*
 * Gives a callback that calls ShareStateHolder.clearPending each time it runs.
 */
package com.ralnodor.app.feature.share

fun shareClearPendingAction(): () -> Unit = ShareStateHolder::clearPending
