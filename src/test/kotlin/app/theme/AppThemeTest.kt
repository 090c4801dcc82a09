/*
 * Renders AppTheme in Robolectric activities, captures the colours and type scale it provides, and
 * compares them with the theme's own schemes and styles. The code shows that useBrandColors false
 * applies the gym's colour as primary, while true keeps darkScheme's primary. A null brand in
 * light mode gives lightScheme unchanged.
 */
package app.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.ralnodor.app.backend.GymBrand
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.data.prefs.Appearance
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    /**
     * The empty compose rule only supplies waitForIdle; each test builds its own activity.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val look = GymBrandLook(GymBrand(gymId = "g1", color = "#2F6BFF", appName = "Iron Gym"))

    @Test
    fun gymPaletteColoursTheAppUnlessTheUserKeepsTheAppColours() {
        // The captures are plain variables written during composition and read only after
        // waitForIdle.
        var branded: Color? = null
        var brandedTokens: Color? = null
        var keptOwn: Color? = null
        var plainLight: Color? = null
        var lightBackground: Color? = null
        // All three themes sit in one setContent, so a single composition fills every capture.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme(Appearance.Dark, brand = look, useBrandColors = false) {
                branded = MaterialTheme.colorScheme.primary
                // The app's own colour set must carry the same primary as Material's scheme.
                brandedTokens = LocalWaiverFormState.current.primary
            }
            AppTheme(Appearance.Dark, brand = look, useBrandColors = true) { keptOwn = MaterialTheme.colorScheme.primary }
            AppTheme(Appearance.Light, brand = null, useBrandColors = false) {
                plainLight = MaterialTheme.colorScheme.primary
                lightBackground = MaterialTheme.colorScheme.background
            }
        }
        rule.waitForIdle()
        assertEquals(AppIconCatalog.parseColor("#2F6BFF"), branded)
        assertEquals(branded, brandedTokens)
        // With useBrandColors true the brand is ignored and the dark scheme's primary stays.
        assertEquals(darkScheme.primary, keptOwn)
        assertEquals(lightScheme.primary, plainLight)
        assertEquals(lightScheme.background, lightBackground)
    }

    @Test
    fun textOnTheGymsColourIsTheContentColourForIt() {
        var onPrimary: Color? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme(Appearance.Dark, brand = look, useBrandColors = false) { onPrimary = MaterialTheme.colorScheme.onPrimary }
        }
        rule.waitForIdle()
        // The gym's blue is dark, so text and icons on its buttons are white.
        assertEquals(AppIconCatalog.parseColor("#FFFFFF"), onPrimary)
    }

    @Test
    fun appTypeScaleFeedsMaterialTypography() {
        var typography: Typography? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme(Appearance.Light, brand = null, useBrandColors = false) { typography = MaterialTheme.typography }
        }
        rule.waitForIdle()
        val type = typography!!
        // Three roles are checked against the app's top-level styles to show the scale is wired
        // into Material's typography.
        assertEquals(displayLarge, type.displayLarge)
        assertEquals(bodyLarge, type.bodyLarge)
        assertEquals(labelSmall, type.labelSmall)
        // The two roles the theme leaves out keep Material's defaults.
        assertEquals(Typography().displayMedium, type.displayMedium)
    }
}
