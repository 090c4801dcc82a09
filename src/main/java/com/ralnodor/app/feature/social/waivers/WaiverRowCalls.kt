package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import glyphs.WaiverIcons
import theme.LocalAppColor

/**
 * One waiver of a grouped list, for compiled callers that hand in the composer: the document's
 * title over its version, or "Off" when it is not active. [managing] picks which callback a tap
 * runs: [onManage] while the gym's waivers are being managed, else [onOpen]; both get the document.
 */
@Suppress("UNCHECKED_CAST")
fun waiverRow(
    document: WaiverDocument,
    showChevron: Boolean,
    managing: Boolean,
    onOpen: Function1<*, *>,
    onManage: Function1<*, *>,
    composer: Composer,
    changed: Int,
) = drawComposable(composer, changed) {
    val caption = if (document.isActive) document.version else "Off"
    IconAction(WaiverIcons.waiverIcon(), LocalAppColor.current.accent, document.title, caption, showChevron) {
        if (managing) (onManage as (WaiverDocument) -> Unit)(document) else (onOpen as (WaiverDocument) -> Unit)(document)
    }
}
