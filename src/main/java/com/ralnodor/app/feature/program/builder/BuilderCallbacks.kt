package com.ralnodor.app.feature.program.builder

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics-layer blocks of the program screens. Kind 11, the only one built, hides its layer: the
 * video sheet's probe player runs unseen.
 */
class BuilderCallbacks(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        (scope as GraphicsLayerScope).alpha = 0f
    }
}
