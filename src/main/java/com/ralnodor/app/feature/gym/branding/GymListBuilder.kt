/*
 * Fills a lazy list with the gym branding editor as eight keyed rows in a fixed order: status,
 * logo, colour, icon, name, welcome, preview and save. The builder holds the screen's MutableState
 * holders and passes the same instances to several rows, so a value one row writes is what the
 * others read on their next recomposition. The save row receives nearly all of these holders, plus
 * the launch scope and the text values.
 */
package com.ralnodor.app.feature.gym.branding

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.ralnodor.app.backend.GymBrandLook
import kotlinx.coroutines.CoroutineScope

internal class GymListBuilder(
    private val context: Context,
    private val photoLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val statusState: MutableState<BrandEditorRow>,
    private val colourState: MutableState<Boolean>,
    private val iconState: MutableState<BrandLogo?>,
    private val nameState: MutableState<Placement>,
    private val welcomeState: MutableState<Plate>,
    private val logoState: MutableState<BrandChoices>,
    private val previewState: MutableState<Boolean>,
    private val pendingState: MutableState<Bitmap?>,
    private val errorState: MutableState<Boolean>,
    private val saveState: MutableState<String?>,
    private val backend: GymBrandLook,
    private val brandName: String,
    private val welcomeText: String?,
    private val teamName: String,
    private val scope: CoroutineScope,
    private val enabled: Boolean,
) : (LazyListScope) -> Unit {
    /**
     * The casts widen typed state holders to MutableState<Any?> so they fit the generic row
     * content; nothing checks them, so that content must treat each holder as the type it really
     * stores.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyScope: LazyListScope) {
        // Stable string keys let the list keep each row's identity and remembered state across
        // recompositions.
        lazyScope.item(key = "status") {
            // The second argument differs between the three BrandingItemContent rows (0 here, then
            // 1 and 2), so one content type serves the status, icon and welcome rows.
            BrandingItemContent(statusState as MutableState<Any?>, 0)(this, currentComposer, 0)
        }
        lazyScope.item(key = "logo") {
            BrandingEditorItem(backend, photoLauncher, statusState, colourState, iconState, nameState, welcomeState, logoState)
        }
        lazyScope.item(key = "colour") {
            BrandingStatePairContent(logoState, iconState, 0)(this, currentComposer, 0)
        }
        lazyScope.item(key = "icon") {
            BrandingItemContent(logoState as MutableState<Any?>, 1)(this, currentComposer, 0)
        }
        lazyScope.item(key = "name") {
            BrandingItems(brandName, logoState, 0)(this, currentComposer, 0)
        }
        lazyScope.item(key = "welcome") {
            BrandingItemContent(logoState as MutableState<Any?>, 2)(this, currentComposer, 0)
        }
        lazyScope.item(key = "preview") {
            MomentTileContent(backend, 2)(this, currentComposer, 0)
        }
        lazyScope.item(key = "save") {
            BrandingSaveSection(enabled, scope, welcomeText, teamName, context, previewState, iconState, nameState, welcomeState, logoState, pendingState, colourState, statusState, errorState, saveState)
        }
    }
}
