package com.ralnodor.app.feature.prs.ui

/**
 * Label of a segment in the entry form's selectors. Kind 12 names the side toggle's two choices:
 * false is a single result, true is one result per side.
 */
class PrsOptionLabel(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            else -> if (value as Boolean) "Left / Right" else "Single"
        }
}
