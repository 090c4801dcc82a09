package com.ralnodor.app.feature.social.waivers

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

/**
 * Item content of the PDF page list: the row at position index shows page items[index] of the
 * renderer, a white box of the page's proportions that takes the rendered bitmap once it is ready.
 */
class PdfPageItemsContent(
    private val items: List<Int>,
    private val renderer: PdfPageRenderer,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val page = items[index]
        drawComposable(composer, 0) { PdfPageItem(page, renderer) }
    }
}

@Composable
private fun PdfPageItem(page: Int, renderer: PdfPageRenderer) {
    @Suppress("UNCHECKED_CAST")
    val pageSize = remember(page) { renderer.pageSizes[page] as Pair<Float, Float> }
    // Keyed on the page: a new page starts again from null while it renders.
    val bitmap by produceState<Bitmap?>(null, page, PdfPageBitmapState(renderer, page))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // The floor of 1 keeps a zero height from dividing by zero.
            .aspectRatio(pageSize.first / pageSize.second.coerceAtLeast(1f))
            .background(Color.White, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        bitmap?.let { rendered ->
            Image(
                bitmap = rendered.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
