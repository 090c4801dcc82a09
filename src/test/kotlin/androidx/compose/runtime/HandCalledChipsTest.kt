/*
 * Drives the measurements field picker inside a Robolectric activity by calling its composable
 * content directly with the current composer. The test then reads the resulting semantics tree to
 * check the chips. The picker shares its selected state object with the test, so a chip's click is
 * checked by reading that state afterwards.
 */
package androidx.compose.runtime

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.ralnodor.app.feature.gym.measurements.MeasureField
import com.ralnodor.app.feature.gym.measurements.MeasureFieldChipsContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The measurements' field picker: a decompiled flow row of chips, drawn and tapped with the composer by hand. */
@RunWith(RobolectricTestRunner::class)
class HandCalledChipsTest {
    @Test
    fun fieldPickerDrawsAChipPerFieldAndATapSelectsThatField() {
        // The picker writes taps into this state, and the test reads it back after the click.
        val selected = mutableStateOf<MeasureField?>(MeasureField.Weight)
        val picker = MeasureFieldChipsContent(arrayListOf(MeasureField.Weight, MeasureField.Waist), MeasureField.Weight, selected, 1)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // drawComposable hosts the picker's content, which is invoked by hand with a null
            // first argument and the composer of this composition.
            drawComposable(currentComposer, 0) { picker.invoke(null, currentComposer, 0) }
        }
        // Idling the main looper lets the first composition and layout finish before the semantics
        // tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Every merged node that carries an OnClick action is treated as a chip, so any other
        // clickable node on screen would also land in this list and break the label check.
        val chips = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertEquals(listOf("Weight", "Waist"), chips.map { it.text() })

        // Invoking the semantics click action runs the chip's handler directly, with no touch
        // event involved.
        chips.first { it.text() == "Waist" }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(MeasureField.Waist, selected.value)
    }

    private fun SemanticsNode.text(): String =
        config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("") { it.text }

    /**
     * Searches the view tree depth-first and returns the first view that implements
     * ViewRootForTest, or null if there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
