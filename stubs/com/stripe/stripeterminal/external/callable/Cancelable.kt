// Stand-in for the card terminal SDK (not served on Maven Central): no card reader can be had here.
package com.stripe.stripeterminal.external.callable

/** An operation in flight that can be cancelled; [cancel] reports back through the callback. */
interface Cancelable {
    val isCompleted: Boolean
    fun cancel(callback: Callback)
}
