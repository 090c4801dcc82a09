package com.ralnodor.app.feature.gym.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import java.io.File

/**
 * Draws the member guide: a page that tells a new member how to join the gym, with its name and
 * join code, written as a PNG under the app's cache and as a one-page PDF (pdfbox-android) holding
 * that page.
 */
object WebGuideRenderer {

    private const val PAGE_WIDTH = 1080
    private const val PAGE_HEIGHT = 1920

    fun renderGuide(context: Context, gymName: String, joinCode: String): Guide {
        val dir = File(context.cacheDir, "member-guide").apply { mkdirs() }
        val shot = File(dir, "guide-1.png")
        val pdf = File(dir, "member-guide.pdf")

        val bitmap = Bitmap.createBitmap(PAGE_WIDTH, PAGE_HEIGHT, Bitmap.Config.ARGB_8888)
        try {
            drawPage(Canvas(bitmap), gymName, joinCode)
            shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

            PDFBoxResourceLoader.init(context)
            PDDocument().use { document ->
                val page = PDPage(PDRectangle(PAGE_WIDTH.toFloat(), PAGE_HEIGHT.toFloat()))
                document.addPage(page)
                val image = LosslessFactory.createFromImage(document, bitmap)
                PDPageContentStream(document, page).use {
                    it.drawImage(image, 0f, 0f, PAGE_WIDTH.toFloat(), PAGE_HEIGHT.toFloat())
                }
                document.save(pdf)
            }
        } finally {
            bitmap.recycle()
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
