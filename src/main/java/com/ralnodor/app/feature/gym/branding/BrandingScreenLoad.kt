/*
 * Produces the branding screen's initial state and writes it once to loadState. Demo mode builds a
 * row in memory, optionally with a drawn 512-pixel badge. Otherwise the row is fetched and its
 * logo downloaded when it has a path, and any read failure becomes a Failed state with a user
 * message.
 */
package com.ralnodor.app.feature.gym.branding

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import app.theme.AppIconCatalog
import java.util.concurrent.CancellationException
import app.support.AppHelpers
import app.FieldElement

internal suspend fun loadBrandingScreen(
    demo: String?,
    gymId: String,
    loadState: MutableState<BrandingEvents?>,
) {
    val loaded: BrandingEvents = if (demo != null) {
        // Demo launch args: "gym-branding-colour" seeds a coloured badge with a drawn mark;
        // any other value gets a bare row without a logo.
        if (demo == "gym-branding-colour") {
            Ready(
                row = BrandEditorRow(
                    gymName = "Northside Strength",
                    color = "#D6001C",
                    useColor = true,
                    logoPath = "demo/mark.png",
                    icon = "red",
                    welcome = "Doors open at 5. Chalk is by the rig.",
                    saved = true,
                    isLive = true,
                    hostingActive = true,
                    source = "comp",
                    status = "active",
                ),
                logo = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888).also { b ->
                    val c = android.graphics.Canvas(b)
                    c.drawColor(android.graphics.Color.rgb(0x14, 0x15, 0x1A))
                    val col = AppIconCatalog.parseColor("#D6001C").toArgb()
                    val ring = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                        style = android.graphics.Paint.Style.STROKE
                        // The ring stroke is 5% of the width, which is 25.6 pixels on this
                        // 512-pixel bitmap.
                        strokeWidth = b.width * 0.05f
                        color = col
                    }
                    // A 16% inset of 81.92 pixels places the oval from 81.92 to 430.08 on both
                    // axes.
                    val inset = b.width * 0.16f
                    c.drawOval(
                        android.graphics.RectF(inset, inset, b.width - inset, b.height - inset),
                        ring,
                    )
                    val initials = FieldElement.toInitials("Northside Strength")
                    val mid = b.width / 2f
                    val text = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                        color = android.graphics.Color.WHITE
                        typeface = android.graphics.Typeface.create(
                            android.graphics.Typeface.DEFAULT,
                            android.graphics.Typeface.BOLD,
                        )
                        // The text size is 26% of the width, about 133 pixels here.
                        textSize = b.width * 0.26f
                        textAlign = android.graphics.Paint.Align.CENTER
                    }
                    val bounds = android.graphics.Rect()
                    text.getTextBounds(initials, 0, initials.length, bounds)
                    // Text bounds are measured from the baseline, so exactCenterY is negative;
                    // subtracting it puts the glyphs' visual centre, not the baseline, on the
                    // bitmap centre at 256.
                    c.drawText(initials, mid, mid - bounds.exactCenterY(), text)
                },
            )
        } else {
            // Only the gym name and hosting are set; everything else keeps the row's defaults, and
            // no logo is drawn.
            Ready(row = BrandEditorRow(gymName = "Northside Strength", hostingActive = true), logo = null)
        }
    } else {
        try {
            val row = BrandingApi.load(gymId)
            if (row == null) {
                // No branding row could be read: the caller is not the gym's owner.
                Failed("Only the gym\u2019s owner can change its branding.")
            } else {
                // The logo is fetched only when the row has a path; otherwise it stays null.
                val png = row.logoPath?.let { path ->
                    BrandingApi.logo(path)
                }
                Ready(row, png)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation leaves loadState untouched instead of showing a failure.
            throw e
        } catch (e: Throwable) {
            // A read or render failure becomes an error state, never a default branding.
            Failed(AppHelpers.userMessageFor(e))
        }
    }
    // This single write at the end is reached only when loading completed or failed without
    // cancellation.
    loadState.value = loaded
}
