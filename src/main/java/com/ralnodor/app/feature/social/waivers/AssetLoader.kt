/*
 * Initializes the PDFBox Android resource loader at most once, with a double-checked lock.
 */
package com.ralnodor.app.feature.social.waivers

import android.content.Context
import app.FieldElement

/**
 * Hands the application's assets to [FieldElement], once.
 */
object AssetLoader {
    /**
     * Volatile so the unlocked early check sees a value set under the lock by another thread.
     */
    @Volatile private var initialized = false

    fun initialize(context: Context) {
        if (initialized) return
        synchronized(this) {
            // Checked again because another caller may have finished initializing while this one
            // waited for the lock.
            if (!initialized) {
                com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(context.applicationContext)
                initialized = true
            }
        }
    }
}
