package com.ralnodor.app

/** Sets the app name as a semantics property. */
class AppNameSemantics(
    private val appInfo: com.ralnodor.app.backend.GymBrandLook,
    private val kind: Int,
) : Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit> {
    /**
     * The name is read on each call, not captured at construction.
     */
    override fun invoke(p1: androidx.compose.ui.semantics.SemanticsPropertyReceiver) =
        androidx.compose.ui.semantics.s_2.g(p1, appInfo.brand.appName)
}
