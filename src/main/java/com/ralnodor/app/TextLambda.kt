package com.ralnodor.app

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import app.theme.Dimens
import theme.AppType
import theme.LocalAppColors

/**
 * A lazy-list item showing [text] as a section message (kind 6, the exercise picker's header
 * above the other exercises when a search matches none); a null text shows nothing.
 */
class TextLambda(private val text: String?, private val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        if (text != null) {
            Text(text, Modifier.padding(vertical = Dimens.itemGap), color = LocalAppColors.current.textSecondary, style = AppType.caption)
        }
    }
}
