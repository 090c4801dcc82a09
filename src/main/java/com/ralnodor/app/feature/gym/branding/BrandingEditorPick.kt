/*
 * Opens the system photo picker limited to images; the chosen Uri, or null when the user cancels,
 * arrives through the launcher's result callback.
 */
package com.ralnodor.app.feature.gym.branding

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

internal fun pick(picker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>) {
    picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
}
