package com.ralnodor.app

/**
 * Actions that capture nothing, picked by [kind]: 9 closes the tutorial's plate calculator
 * preview, 10 saves and 11 dismisses its set editor. Those sheets only show what the tutorial's
 * director does (it opens and closes them itself through TutorialDirector.setHighlight), so a tap
 * on them leaves the tutorial as it is.
 */
class AppLambdaFunction0(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
