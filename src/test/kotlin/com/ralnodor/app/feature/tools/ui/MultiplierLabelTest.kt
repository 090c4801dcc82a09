/*
 * Composes a MultiplierLabel for the count 3 inside an activity, calling its invoke by hand with
 * the current composer through drawComposable. It then reads the merged semantics tree to check
 * the text the label draws. No compose test rule is used. The activity is built directly with
 * Robolectric, the main looper is idled so composition and layout run, and composeRoot walks the
 * view tree to reach the semantics owner.
 */
package com.ralnodor.app.feature.tools.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MultiplierLabelTest {
    @Test
    fun decompiledLabelDrawsItsCountThroughTheBridge() {
        // Color.value is a packed ULong, and toLong keeps its bits for the label's Long color
        // argument.
        val label = MultiplierLabel(3, Color.Black.value.toLong(), TextStyle(fontSize = 14.sp))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AnimatedVisibility(visible = true) {
                // The decompiled piece takes the composer by hand, as its callers hand it on.
                drawComposable(currentComposer, 0) { label.invoke(this, currentComposer, 0) }
            }
        }
        // Idling the main looper lets the first frame compose and lay out before the semantics are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The !! fails the test if no compose root sits under the decor view.
        val root = composeRoot(activity.window.decorView)!!
        val texts = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Exactly one text is expected, the one holding the count 3; any second text would break
        // the list equality.
        assertEquals(listOf("\u00d73"), texts)
    }

    /**
     * A depth-first search returns the first view that implements ViewRootForTest; views that are
     * neither a compose root nor a group give null.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
