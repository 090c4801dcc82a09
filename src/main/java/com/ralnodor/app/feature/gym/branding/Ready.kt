package com.ralnodor.app.feature.gym.branding

import android.graphics.Bitmap

/** Loaded brand editor row together with its optional logo. */
internal data class Ready(val row: BrandEditorRow, val logo: Bitmap?) : BrandingEvents
