package com.ralnodor.app.start

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import com.ralnodor.app.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program from MainActivity with Robolectric as its host, prints the text of the first
 * screen and saves a screenshot to build/app/target/main-screen.png. Not a test: run it with the
 * README's launch command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchMain {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun launch() {
        rule.mainClock.advanceTimeBy(3_000)
        rule.waitForIdle()
        println(rule.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
        val shot = rule.onAllNodes(isRoot())[0].captureToImage().asAndroidBitmap()
        File("target/main-screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + File("target/main-screen.png").absolutePath)
    }
}
