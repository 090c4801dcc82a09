package com.ralnodor.app.start

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.printToString
import com.ralnodor.app.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Starts the program from MainActivity with Robolectric as its host and prints the text of the
 * first screen, and saves target/launch-screen.png: Robolectric's native graphics can't load its
 * system fonts here, so the picture is drawn from the screen's own layout (each node's bounds and text).
 * Not a test: run it with the README's launch command.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchMain {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun launch() {
        rule.mainClock.advanceTimeBy(3_000)
        rule.waitForIdle()
        // Every root: the activity's window and the popups and dialogs open over it.
        val roots = rule.onAllNodes(isRoot(), useUnmergedTree = true)
        println(roots.printToString(maxDepth = Int.MAX_VALUE))
        val window = rule.activity.window.decorView
        val image = BufferedImage(window.width, window.height, BufferedImage.TYPE_INT_RGB)
        val canvas = image.createGraphics()
        canvas.color = Color.WHITE
        canvas.fillRect(0, 0, image.width, image.height)
        roots.fetchSemanticsNodes().forEach { draw(canvas, it) }
        File("target/launch-screen.png").also { ImageIO.write(image, "png", it) }.let { println("Saved ${it.absolutePath}") }
    }

    private fun draw(canvas: java.awt.Graphics2D, node: SemanticsNode) {
        val x = node.positionOnScreen.x.toInt()
        val y = node.positionOnScreen.y.toInt()
        canvas.color = Color.LIGHT_GRAY
        canvas.drawRect(x, y, node.size.width, node.size.height)
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
            ?: node.config.getOrNull(SemanticsProperties.EditableText)?.text
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
        if (!text.isNullOrEmpty()) {
            canvas.color = Color.BLACK
            canvas.drawString(text, x + 2, y + canvas.fontMetrics.ascent + 1)
        }
        node.children.forEach { draw(canvas, it) }
    }
}
