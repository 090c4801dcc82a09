package com.ralnodor.app.feature.gym.reports

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/** Opens a row's contact link (mailto: or sms:) in whatever app handles it. */
internal class ExpiringScreen3Action(private val context: Context) : (String) -> Unit {
    override fun invoke(uri: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No app can open this link.", Toast.LENGTH_SHORT).show()
        }
    }
}
