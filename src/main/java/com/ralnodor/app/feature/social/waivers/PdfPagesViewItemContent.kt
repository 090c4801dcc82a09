/*
 * Draws one page of a lazily listed PDF inside a white box whose height comes from the page's
 * size, so the list can lay out every page before any bitmap exists. The page size is read from
 * the renderer's pageSizes and the bitmap from its suspending bitmap call, both looked up by the
 * same index.
 */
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

// Renders one page: the frame composes first, then the bitmap pops in once
// it has been rendered.
@Composable
private fun PdfPagesViewItemContent(item: LazyItemScope, index: Int, pages: PdfPageRenderer) {
    // Cached per index, so pageSizes must hold an entry at index. The ratio divides first by
    // second, so a 600 by 800 page gives 0.75; a second below 1 is raised to 1 so a zero height
    // never causes a division by zero.
    val pageSize = remember(index) { pages.pageSizes[index] }
    // Starts as null and runs the producer again whenever index changes.
    val bitmap by androidx.compose.runtime.produceState<Bitmap?>(
        initialValue = null,
        key1 = index,
    ) {
        value = pages.bitmap(index)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // Height follows the page's aspect ratio.
            .aspectRatio(pageSize.first / pageSize.second.coerceAtLeast(1f))
            .background(Color.White, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // While the bitmap is null only the white frame shows, and once it arrives it is fitted
        // inside the frame without cropping.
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
