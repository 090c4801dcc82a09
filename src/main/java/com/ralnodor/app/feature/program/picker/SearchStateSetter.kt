package com.ralnodor.app.feature.program.picker

internal class SearchStateSetter(
    private val state: PickerSearchState,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The unchecked casts throw if the value's type does not match the kind.
     */
    override fun invoke(value: Any?) {
        // 0 updates the query text, any other kind the active flag
        when (kind) {
            0 -> state.text = value as String
            else -> state.active = value as Boolean
        }
    }
}
