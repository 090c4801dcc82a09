package com.ralnodor.app.feature.prs.ui

/**
 * The switch callback of the log form (FormRowContent3). Variant 1, the only one the form uses,
 * turns "Also log Top Speed" on or off.
 */
class PerformanceEditCallback(
    val viewModel: PrsEntryState,
    val variant: Int,
) : Function1<Boolean, Unit> {
    override operator fun invoke(p0: Boolean) {
        viewModel.isEnabled = p0
    }
}
