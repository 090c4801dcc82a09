package androidx.compose.runtime

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.theme.ColorSchemes
import com.ralnodor.app.feature.gym.measurements.MeasurementsSectionContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The measurements' empty state, a decompiled piece that lays out its column and texts by hand. */
@RunWith(RobolectricTestRunner::class)
class HandCalledEmptyStateTest {
    @Test
    fun coachSeesTheTitleAndTheHintToAddOne() {
        assertEquals(
            listOf("No measurements yet", "Add one when you measure a member. The member sees it in their app."),
            textsOf(MeasurementsSectionContent(ColorSchemes.lightScheme, true, 0)),
        )
    }

    @Test
    fun memberIsToldStaffAddThem() {
        assertEquals(
            listOf("No measurements yet", "Your gym\u2019s staff add these when they measure you."),
            textsOf(MeasurementsSectionContent(ColorSchemes.lightScheme, false, 0)),
        )
    }

    private fun textsOf(piece: MeasurementsSectionContent): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The piece takes the composer by hand, as its decompiled callers hand it on.
            drawComposable(currentComposer, 0) { piece.invoke(null, currentComposer, 0) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = composeRoot(activity.window.decorView)!!
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
