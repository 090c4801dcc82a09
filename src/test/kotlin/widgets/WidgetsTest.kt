/*
 * Checks ConfirmDialog in Compose under Robolectric. Clicking an action runs it once and then
 * calls the dismiss lambda, while clicking Cancel only dismisses. The dialog is composed only
 * while open is true, so the dismiss lambda setting open to false removes it on the next
 * recomposition.
 */
package widgets

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    /**
     * The rule sets no content of its own. Each test puts content on its own activity, and the
     * rule still finds nodes, clicks them and waits for idle.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun actionDialogRunsTheChosenActionThenCloses() {
        // These are snapshot states, so writes from the dialog's callbacks trigger recomposition
        // of the content.
        var open by mutableStateOf(true)
        var deleted by mutableIntStateOf(0)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            if (open) {
                ConfirmDialog(
                    "Delete for good?",
                    "This can't be restored.",
                    listOf(DialogAction("Delete Now", true) { deleted++ }),
                    { open = false },
                )
            }
        }
        rule.onNodeWithText("Delete Now").performClick()
        // runOnIdle waits for recomposition to settle before reading the state.
        rule.runOnIdle {
            assertEquals(1, deleted)
            assertEquals(false, open)
        }
        // With open false the dialog is no longer composed, so its title is gone.
        rule.onNodeWithText("Delete for good?").assertDoesNotExist()
    }

    @Test
    fun cancelClosesWithoutRunningAnAction() {
        var open by mutableStateOf(true)
        var deleted by mutableIntStateOf(0)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // A null message is accepted.
            if (open) ConfirmDialog("Delete?", null, listOf(DialogAction("Delete", true) { deleted++ }), { open = false })
        }
        // Cancel is not among the passed actions, so ConfirmDialog supplies that button itself.
        rule.onNodeWithText("Cancel").performClick()
        rule.runOnIdle {
            assertEquals(0, deleted)
            assertEquals(false, open)
        }
    }
}
