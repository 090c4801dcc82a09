package com.ralnodor.app.feature.prs.ui

/**
 * A picker's pick handler ([kind] 1): hands the picked item to [second], then closes the picker
 * with [first].
 */
@Suppress("UNCHECKED_CAST")
class PrsCallbackLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (second as (Any?) -> Any?).invoke(p1)
        (first as () -> Any?).invoke()
    }
}
