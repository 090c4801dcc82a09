package com.ralnodor.app.feature.tools

import androidx.compose.ui.semantics.u_2

/** Empty semantics block, used with clearAndSetSemantics. **/
class ClearSemanticsAction : (u_2) -> Unit {
    /**
     * Sets nothing, so the cleared node exposes no semantics.
     */
    override fun invoke(it: u_2) {}
}
