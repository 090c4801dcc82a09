/*
 * Returns the same clearFailure reference as the first failure action.
 */
package com.ralnodor.app.feature.share

fun shareClearFailureSecondAction(): () -> Unit = ShareStateHolder::clearFailure
