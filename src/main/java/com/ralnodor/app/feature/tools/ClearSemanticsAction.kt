package com.ralnodor.app.feature.tools

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Empty semantics block, used with clearAndSetSemantics. **/
class ClearSemanticsAction : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Sets nothing, so the cleared node exposes no semantics.
     */
    override fun invoke(it: SemanticsPropertyReceiver) {}
}
