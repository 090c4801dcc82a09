/*
 * Renders AppComponents pieces and gym labels in a bare ComponentActivity under Robolectric. It
 * checks taps, enabled state, read-only state and text styles through Compose semantics. Several
 * calls use the full positional form, with a composer, changed flags and a defaults bitmask. In
 * the cases shown, a set defaults bit makes the component ignore the value passed and keep its own
 * default. Font sizes are read from the laid-out text, not from the arguments.
 */
package com.ralnodor.app.ui.components

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import app.theme.LocalWaiverFormState
import app.theme.lightScheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppComponentsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Builds and resumes a new activity on each call and provides lightScheme through
     * LocalWaiverFormState, so themed components have a value to read. The empty compose rule then
     * finds this content.
     */
    private fun show(content: @Composable () -> Unit) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CompositionLocalProvider(LocalWaiverFormState provides lightScheme, content = content) }
    }

    @Test
    fun buttonsDrawBothWaysAndReactToATap() {
        var taps by mutableIntStateOf(0)
        show {
            Column {
                AppComponents.PrimaryButton(text = "Save", onClick = { taps++ })
                // The decompiled screens' form: (text, onClick, modifier, enabled, slot, loading, composer, changed, defaults).
                AppComponents.PrimaryButton("Take", { taps += 10 }, null, true, null, false, currentComposer, 0, 20)
                AppComponents.SecondaryButton("Off", { taps += 100 }, null, false, null, 0L, currentComposer, 0, 52)
                Text("taps=$taps")
            }
        }
        rule.onNodeWithText("Save").performClick()
        rule.onNodeWithText("Take").performClick()
        // Save adds 1 and Take adds 10, so 11 shows that both taps landed and neither ran twice.
        rule.onNodeWithText("taps=11").assertExists()
        // Off is never clicked; the test only checks that it reports itself as not enabled after
        // false was passed for enabled.
        rule.onNodeWithText("Off").assertIsNotEnabled()
    }

    @Test
    fun theGymLabelOfKindThreeIsThePrsRoleBadge() {
        // Color.Red.value is an unsigned long, converted to Long for this positional parameter.
        show { com.ralnodor.app.feature.gym.ui.GymIconLambda("Coach", Modifier, Color.Red.value.toLong(), 0, 0, 3).invoke(currentComposer, 0) }
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the node's text layout; single() fails unless
        // exactly one layout came back.
        rule.onNodeWithText("Coach").performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        // Compares only the font size of the laid-out style with labelMedium's.
        assertEquals(app.theme.labelMedium.fontSize, layouts.single().layoutInput.style.fontSize)
    }

    @Test
    fun theIconLabelOfKindZeroIsTheAccountOne() {
        show { com.ralnodor.app.feature.gym.screens.ComposeDispatchLambda(Icons.Filled.Warning, "Email", 0, 0).invoke(currentComposer, 0) }
        val layouts = mutableListOf<TextLayoutResult>()
        rule.onNodeWithText("Email").performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        // Makes the same check against GymTypography.body for this label.
        assertEquals(theme.GymTypography.body.fontSize, layouts.single().layoutInput.style.fontSize)
    }

    @Test
    fun defaultsBitLeavesEnabledAtItsDefault() {
        var taps by mutableIntStateOf(0)
        show {
            // Bit 3 set: the false passed for `enabled` is ignored.
            AppComponents.TextActionButton("Cancel", { taps++ }, null, false, 0L, null, currentComposer, 0, 56)
        }
        rule.onNodeWithText("Cancel").performClick()
        // runOnIdle lets the click's state write settle before taps is read.
        rule.runOnIdle { assertEquals(1, taps) }
    }

    @Test
    fun theHandTextFieldKeepsReadOnlyAndLeavesEnabledAtItsDefault() {
        show {
            // The screens' form: (value, onValueChange, modifier, placeholder, keyboardType, imeAction, onDone, singleLine,
            // maxLines, readOnly, style, colour, enabled, leading, trailing, padding, flags, composer, changed, changed1, defaults).
            // readOnly is true; bit 12 set, so the false passed for `enabled` is ignored.
            AppComponents.textField("40", { _: String -> }, null, null, 0, 0, null, false, 0, true, null, 0L, false, null, null, null, 0, currentComposer, 0, 0, 1 shl 12)
        }
        // The field reports enabled yet not editable, which shows readOnly and enabled are kept
        // apart.
        rule.onNodeWithText("40").assertIsEnabled().assert(SemanticsMatcher.expectValue(SemanticsProperties.IsEditable, false))
    }

    @Test
    fun pressableAndTappableModifiersRunTheirAction() {
        var taps by mutableIntStateOf(0)
        show {
            Column {
                Box(Modifier.pressable(onClick = { taps++ })) { Text("press") }
                Box(AppComponents.tappable(Modifier, { taps += 10 }, false, 7)) { Text("tap") }
            }
        }
        rule.onNodeWithText("press").performClick()
        rule.onNodeWithText("tap").performClick()
        // press adds 1 and tap adds 10, so 11 shows that each modifier ran its action once.
        rule.runOnIdle { assertEquals(11, taps) }
    }

    @Test
    fun confirmDialogAndTopBarReportTheirActions() {
        var confirmed by mutableStateOf(false)
        var back by mutableIntStateOf(0)
        show {
            Column {
                ScreenTopBar(title = "Groups", onBack = { back++ })
                // The dialog is composed only while confirmed is false, so confirming removes it
                // on the next recomposition.
                if (!confirmed) ConfirmDialog(title = "Leave?", body = "You can join again.", confirmLabel = "Leave", onConfirm = { confirmed = true })
            }
        }
        rule.onNodeWithText("Groups").assertExists()
        // The top bar's back control is found by its Back content description.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Leave").performClick()
        rule.runOnIdle {
            assertEquals(1, back)
            assertEquals(true, confirmed)
        }
        // The dialog's title is gone once confirmed has flipped.
        rule.onNodeWithText("Leave?").assertDoesNotExist()
    }
}
