/*
 * Exercises AppIconManager under Robolectric, reading each icon's component state straight from
 * the package manager. Enabling blue marks it enabled and lime disabled. Going back to lime
 * enables lime and returns blue to its default state. The published flow and refreshCurrentIcon
 * both report the chosen id.
 */
package app.icon

import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import com.ralnodor.app.backend.GymBrand
import com.ralnodor.app.backend.GymBrandLook
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppIconManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * componentNameFor maps an icon id to its component, so this reads exactly the setting the
     * manager wrote.
     */
    private fun state(id: String) = context.packageManager.getComponentEnabledSetting(AppIconManager.componentNameFor(context, id))

    @Test
    fun choosingAnIconEnablesItAndTurnsLimeOff() {
        assertTrue(AppIconManager.enableIcon(context, "blue"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("blue"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("lime"))
        // red was never touched, so it keeps the default state.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, state("red"))
        assertEquals("blue", AppIconManager.currentIconFlow.value)
        assertEquals("blue", AppIconManager.refreshCurrentIcon(context))

        // Back to the default icon.
        assertTrue(AppIconManager.enableIcon(context, "lime"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("lime"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, state("blue"))
        assertEquals("lime", AppIconManager.refreshCurrentIcon(context))
    }

    @Test
    fun unknownIconIsRejectedWithoutChangingState() {
        // An unknown id returns false, and lime still reads as current with its component left at
        // default.
        assertFalse(AppIconManager.enableIcon(context, "plaid"))
        assertEquals("lime", AppIconManager.refreshCurrentIcon(context))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, state("lime"))
    }

    @Test
    fun gymShortcutIsPinnedUnderTheGymsName() {
        val look = GymBrandLook(GymBrand(gymId = "G1", color = "#2F6BFF", appName = "Iron Gym", icon = "blue"))
        // The pinned shortcut's id is "gym-brand-" plus the gym id in lower case, so "G1" gives
        // "gym-brand-g1". Its short label is the gym's app name.
        assertTrue(AppIconManager.addBrandToHomeScreen(context, look))
        val pinned = context.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts
        assertEquals(listOf("gym-brand-g1"), pinned.map { it.id })
        assertEquals("Iron Gym", pinned.single().shortLabel.toString())
    }
}
