package com.ralnodor.app.feature.gym.reports

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a row's contact link (mailto: or sms:) in whatever app handles it. */
internal class ExpiringScreen3Action(private val context: Context) : (String) -> Unit {
    override fun invoke(uri: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }
}
