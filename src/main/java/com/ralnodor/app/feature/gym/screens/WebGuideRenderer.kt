package com.ralnodor.app.feature.gym.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import java.io.File

/**
 * Draws the member guide: a page that tells a new member how to join the gym, with its name and
 * join code, written as a one-page PDF and as a PNG of the same page under the app's cache.
 */
object WebGuideRenderer {

    private const val PAGE_WIDTH = 1080
    private const val PAGE_HEIGHT = 1920

    fun renderGuide(context: Context, gymName: String, joinCode: String): Guide {
        val dir = File(context.cacheDir, "member-guide").apply { mkdirs() }
        val shot = File(dir, "guide-1.png")
        val pdf = File(dir, "member-guide.pdf")

        val bitmap = Bitmap.createBitmap(PAGE_WIDTH, PAGE_HEIGHT, Bitmap.Config.ARGB_8888)
        drawPage(Canvas(bitmap), gymName, joinCode)
        shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()

        val document = PdfDocument()
        try {
            val page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, 1).create())
            drawPage(page.canvas, gymName, joinCode)
            document.finishPage(page)
            pdf.outputStream().use { document.writeTo(it) }
        } finally {
            document.close()
        }
        return Guide(pdf, listOf(shot))
    }

    private fun drawPage(canvas: Canvas, gymName: String, joinCode: String) {
        canvas.drawColor(Color.WHITE)
        val title = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = 72f
            typeface = Typeface.DEFAULT_BOLD
        }
        val body = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.DKGRAY
            textSize = 44f
        }
        val code = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = 120f
            typeface = Typeface.MONOSPACE
            isFakeBoldText = true
        }
        var y = 220f
        canvas.drawText("Join $gymName", 80f, y, title)
        y += 140f
        for (line in listOf(
            "1. Install the app on your phone.",
            "2. Create your account.",
            "3. Open Gym and enter this join code:",
        )) {
            canvas.drawText(line, 80f, y, body)
            y += 90f
        }
        y += 80f
        canvas.drawText(joinCode, 80f, y, code)
        y += 160f
        canvas.drawText("Your coach approves new members.", 80f, y, body)
    }
}
