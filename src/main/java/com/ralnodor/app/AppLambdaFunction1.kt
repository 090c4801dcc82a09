package com.ralnodor.app

/**
 * One-argument actions that capture nothing, picked by [kind]: 10 is the draft change of the
 * tutorial's set editor. The director types the demo's sets and reps itself (into the demo data),
 * so an edit made in that sheet is not kept.
 */
class AppLambdaFunction1(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}
