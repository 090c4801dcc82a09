package com.ralnodor.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppIconEntry
import com.ralnodor.app.ui.components.AppComponents

/**
 * A tile's content showing the launcher icon [entry] as the home screen shows it, centred in the
 * tile (the scope the tile hands in is not needed). [kind] is the tile's place among the preview
 * tiles its callers build (3: the home-screen card of the branding preview).
 */
class IconTileContent(val entry: AppIconEntry, val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        drawComposable(composer as Composer, (changed as Number).toInt()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                AppComponents.AppIconPreview(entry, 48)
            }
        }
    }
}
