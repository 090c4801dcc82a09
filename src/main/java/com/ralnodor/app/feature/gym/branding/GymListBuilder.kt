package com.ralnodor.app.feature.gym.branding

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymBrandLook
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the branding editor as a lazy list whose items appear in this fixed order, with save
 * last.
 */
internal class GymListBuilder(
    private val context: Context,
    private val photoLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val statusState: MutableState<String?>,
    private val colourState: MutableState<String?>,
    private val iconState: MutableState<String?>,
    private val nameState: MutableState<String>,
    private val welcomeState: MutableState<String>,
    private val logoState: MutableState<Bitmap?>,
    private val previewState: MutableState<DisplayMoment?>,
    private val pendingState: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val saveState: MutableState<PendingBrandSave?>,
    private val backend: GymBrandLook,
    private val brandName: String,
    private val welcomeText: String,
    private val teamName: String,
    private val scope: CoroutineScope,
    private val enabled: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyScope: LazyListScope) {
        // Each item has a fixed key, so item state and scroll position survive when the list is
        // rebuilt. Keys must stay unique within the list, because a lazy list rejects duplicate
        // keys.
        lazyScope.item(key = "status") {
            BrandingItemContent(statusState, 0)
        }
        lazyScope.item(key = "logo") {
            BrandingEditorItem(backend, photoLauncher, statusState, colourState, iconState, nameState, welcomeState, logoState)
        }
        lazyScope.item(key = "colour") {
            BrandingStatePairContent(logoState, iconState, 0)
        }
        lazyScope.item(key = "icon") {
            BrandingItemContent(logoState, 1)
        }
        lazyScope.item(key = "name") {
            BrandingItems(brandName, logoState, 0)
        }
        lazyScope.item(key = "welcome") {
            BrandingItemContent(logoState, 2)
        }
        lazyScope.item(key = "preview") {
            MomentTileContent(backend, 2)
        }
        lazyScope.item(key = "save") {
            // The save section receives the enabled flag and the shared states, so its button can
            // disable itself while a save is running.
            BrandingSaveSection(enabled, scope, welcomeText, teamName, context, previewState, iconState, nameState, welcomeState, logoState, pendingState, colourState, statusState, errorState, saveState, 1)
        }
    }
}
