package com.ralnodor.app.feature.gym.desk

import com.stripe.stripeterminal.external.callable.Cancelable

/** Cancels the operation on the reader without waiting for the outcome; a finished one is left. */
internal fun Cancelable.cancelDetached() {
    if (!isCompleted) cancel(EmptyTerminalCallback(1))
}
