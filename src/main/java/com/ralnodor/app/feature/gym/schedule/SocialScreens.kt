package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Pieces of the social group rows as decompiled callers call them, composer passed by hand. */
object SocialScreens {
    /** The gap before a row's trailing button: 8 dp, 16 dp when [wide] (defaults bit 1: not wide). */
    @JvmStatic
    fun rowSpacer(changed: Int, defaults: Int, composer: Composer, wide: Boolean) =
        drawComposable(composer, changed) {
            Spacer(Modifier.width(if (defaults and 1 == 0 && wide) 16.dp else 8.dp))
        }

    /**
     * A round icon button [size] dp across showing [content]; a tap runs [onClick]. Defaults: bit 1
     * [modifier].
     */
    @JvmStatic
    fun actionButton(
        modifier: Modifier?,
        onClick: Function0<Unit>,
        size: Int,
        content: Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = drawComposable(composer, changed) {
        val icon = composableAs<@Composable () -> Unit>(content)
        IconButton(
            onClick = onClick,
            modifier = (if (defaults and 1 != 0 || modifier == null) Modifier else modifier).size(size.dp),
        ) { icon() }
    }
}
