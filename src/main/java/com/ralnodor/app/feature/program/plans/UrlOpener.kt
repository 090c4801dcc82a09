/*
 * Opens any URL string with a view intent and ignores any failure to launch it.
 */
package com.ralnodor.app.feature.program.plans

import android.content.Context
import android.content.Intent
import android.net.Uri

class UrlOpener(private val context: Context) : (String) -> Unit {
    override fun invoke(url: String) {
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }
}
