/*
 * Renders the signed-out screen in sign-in mode under AppTheme with the light appearance and no
 * brand colours, inside a ComponentActivity built by Robolectric. It then types into the field
 * found by its Email label and checks that the field holds the typed text.
 */
package app.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import com.ralnodor.app.data.prefs.Appearance
import com.ralnodor.app.feature.gym.screens.AuthMode
import com.ralnodor.app.feature.gym.screens.SignedOutContent
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The sign-in form's labeled fields draw under the app's theme and take typed text. */
@RunWith(RobolectricTestRunner::class)
class ThemedLabeledFieldTest {
    /**
     * An empty compose rule hosts no activity of its own, which is why the activity is built by
     * hand and given its content below.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun labeledFieldUnderAppThemeTakesText() {
        // setup() takes the activity through create, start and resume before setContent runs.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme(Appearance.Light, brand = null, useBrandColors = false) {
                // No-op callbacks and messageRes 0 leave the form inert apart from the typing the
                // test performs.
                SignedOutContent(false, { _, _, _ -> }, {}, AuthMode.SignIn, messageRes = 0)
            }
        }
        // The same label lookup is used after typing, so the field must stay findable by its label
        // once it holds text.
        rule.onNodeWithText("Email").performTextInput("a@b.co")
        rule.onNodeWithText("Email").assertTextContains("a@b.co")
    }
}
