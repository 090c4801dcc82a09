package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import com.ralnodor.app.ui.components.ChipRow

/** The desk's product grid pieces, for decompiled callers that pass the composer by hand. */
internal object DeskProductViews {
    /** The product categories as a chip row, [selected] filled; a tap hands its category to [onSelect]. */
    fun CategoryTabs(changed: Int, composer: Composer, selected: String, categories: List<String>, onSelect: (String) -> Unit) =
        drawComposable(composer, changed) { ChipRow(categories, selected, onSelect) }

    /** One product tile ([ProductItem]): its name and price in [currency]; a tap runs [onClick]. */
    fun ProductCard(product: DeskProduct, currency: String, modifier: Modifier, onClick: () -> Unit, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { ProductItem(product, currency, modifier, onClick) }
}
