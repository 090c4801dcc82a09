/*
 * Backs two composable slots with one class. Kind 0 is a row slot that shows a Done button. Kind 1
 * is a box slot that shows the pull-to-refresh logo indicator. The action field holds either the
 * done callback or the PullToRefreshState. The flag field holds either the visibility or the
 * refreshing state. invoke casts them by kind, so the public constructors are the only way to pair
 * a kind with a matching action type.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.AppComponents
import com.ralnodor.app.ui.components.RefreshDefaults

class PickerRefreshLambda private constructor(
    val kind: Int,
    val action: Any,
    val visible: Boolean
) : (Any?, Any?, Int) -> Unit {

    /**
     * Kind 1: action is the refresh state and visible carries whether a refresh is running.
     */
    constructor(refreshState: PullToRefreshState, refreshing: Boolean) : this(1, refreshState, refreshing)

    /**
     * Kind 0: action is the done callback.
     */
    constructor(visible: Boolean, onDone: () -> Unit) : this(0, onDone, visible)

    override fun invoke(p1: Any?, p2: Any?, p3: Int) {
        val flags = p3
        when (kind) {
            0 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                if ((flags and 0x11) != 0x10 || !composer.skipping) {
                    // When not visible the row slot emits nothing, yet it still counts as
                    // composed.
                    if (visible) {
                        AppComponents.AppButton(
                            "Done",
                            action as () -> Unit,
                            Modifier.padding(horizontal = 8.dp),
                            false,
                            0L,
                            null,
                            composer,
                            390,
                            56
                        )
                    }
                } else composer.skipToGroupEnd()
            }

            else -> {
                val boxScope = p1 as BoxScope
                val composer = p2 as Composer
                // When the caller leaves the scope bits 0x6 unset, they are filled in: 0x4 if the
                // box scope changed, else 0x2. With flags 0x10 and an unchanged scope, the mask is
                // 0x12 and the indicator is skipped on a skipping composer. A changed scope gives
                // 0x14, which redraws.
                val mask = if ((flags and 0x6) != 0) flags else flags or if (composer.changed(boxScope)) 0x4 else 0x2
                if ((mask and 0x13) != 0x12 || !composer.skipping) {
                    // Only the scope bits (mask and 0xE) are forwarded to the indicator.
                    RefreshDefaults.RefreshLogoIndicator(
                        boxScope,
                        action as PullToRefreshState,
                        visible,
                        composer,
                        mask and 0xE
                    )
                } else composer.skipToGroupEnd()
            }
        }
    }
}
