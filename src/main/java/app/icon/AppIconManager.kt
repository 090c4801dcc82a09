/*
 * Switches the launcher icon by changing the enabled state of components named after catalog ids,
 * and publishes the chosen id in a StateFlow. It also builds a home-screen shortcut per gym brand.
 * enableIcon writes all component states and then sets the flow. refreshCurrentIcon reads the
 * states back and is also used to resync after a failed switch. The shortcut helpers share one id
 * scheme, so a pin request and a later update address the same shortcut.
 */
package app.icon

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.text.selection.B_2
import app.dispatch.ComponentEnabler
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.theme.AppIconCatalog
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.backend.GymBrands
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AppIconManager {

    /**
     * "lime" is the fallback id whenever no other catalog entry reads as enabled; currentIconFlow
     * is the read-only view of this value.
     */
    val currentIcon = MutableStateFlow("lime")
    val currentIconFlow: StateFlow<String> = currentIcon.asStateFlow()

    fun componentNameFor(context: Context, iconId: String): ComponentName {
        // Only the first character is uppercased; the rest of the id is kept as given.
        val capitalized = iconId.replaceFirstChar { it.uppercase() }
        // Example: iconId "lime" gives class com.ralnodor.app.AppIconLime.
        return ComponentName(context.packageName, "com.ralnodor.app.AppIcon$capitalized")
    }

    fun refreshCurrentIcon(context: Context): String {
        val pm = context.packageManager
        // A PackageManager failure counts as no match, so the result falls back to "lime".
        val enabledId = runCatching {
            // "lime" is skipped and the first enabled entry in catalog order wins if several are
            // enabled.
            AppIconCatalog.all.firstOrNull { entry ->
                entry.id != "lime" &&
                    pm.getComponentEnabledSetting(componentNameFor(context, entry.id)) ==
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            }?.id
        }.getOrNull()

        val resolved = enabledId ?: "lime"
        currentIcon.value = resolved
        return resolved
    }

    fun enableIcon(context: Context, iconId: String): Boolean {
        // An unknown id, or an empty catalog, returns false before any component is touched.
        if (AppIconCatalog.all.isEmpty() || AppIconCatalog.all.none { it.id == iconId }) return false
        val pm = context.packageManager

        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val entries = AppIconCatalog.all.sortedWith(B_2(iconId, 18))
                // Each entry's state comes from enabledSetting, and from Android 13 the whole list
                // is applied in one setComponentEnabledSettings call.
                val states = entries.map { entry ->
                    ComponentEnabler.prepare()
                    ComponentEnabler.createSetting(
                        componentNameFor(context, entry.id),
                        enabledSetting(iconId, entry.id),
                    )
                }
                pm.setComponentEnabledSettings(states)
            } else {
                // The target is enabled before the other entries change; DONT_KILL_APP keeps the
                // process running through each change.
                val targetComponent = componentNameFor(context, iconId)
                pm.setComponentEnabledSetting(
                    targetComponent,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP,
                )
                for (entry in AppIconCatalog.all.filterNot { it.id == iconId }) {
                    pm.setComponentEnabledSetting(
                        componentNameFor(context, entry.id),
                        enabledSetting(iconId, entry.id),
                        PackageManager.DONT_KILL_APP,
                    )
                }
            }
            // The new id is published only after every state call has returned.
            currentIcon.value = iconId
            true
        } catch (e: Exception) {
            // A failure may leave some states changed, so the real states are re-read to keep
            // currentIcon in step.
            refreshCurrentIcon(context)
            false
        }
    }

    /**
     * With target "x": entry "x" is ENABLED, "lime" is DISABLED and others are DEFAULT. With
     * target "lime", the first branch matches, so lime is ENABLED.
     */
    fun enabledSetting(targetIconId: String, entryId: String): Int = when (entryId) {
        targetIconId -> PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        "lime" -> PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        else -> PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
    }

    /** The id of the home-screen shortcut that opens the app under a gym's brand. */
    private fun brandShortcutId(gymId: String): String = "gym-brand-" + gymId.lowercase()

    /** A shortcut that opens the app, named after the gym, showing its logo (or its brand's icon tile). */
    private fun brandShortcut(context: Context, look: GymBrandLook): ShortcutInfoCompat {
        // Without a launch activity, a bare ACTION_MAIN Intent limited to this package is used.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        val logo = look.logo
        val icon = if (logo != null) {
            IconCompat.createWithBitmap(logo.asAndroidBitmap())
        } else {
            // getIdentifier returns 0 when "app_icon_" plus the brand's icon id names no drawable,
            // and then the app's own icon is used.
            val tile = context.resources.getIdentifier("app_icon_" + look.brand.iconId, "drawable", context.packageName)
            IconCompat.createWithResource(context, if (tile != 0) tile else context.applicationInfo.icon)
        }
        // The id is derived from the lowercased gym id, so "ABC" and "abc" map to one shortcut.
        return ShortcutInfoCompat.Builder(context, brandShortcutId(look.brand.gymId))
            .setShortLabel(look.brand.appName)
            .setIntent(launch)
            .setIcon(icon)
            .build()
    }

    /** Asks the launcher to pin the gym's shortcut; false where the launcher takes no pinned shortcuts. */
    fun addBrandToHomeScreen(context: Context, look: GymBrandLook): Boolean =
        ShortcutManagerCompat.isRequestPinShortcutSupported(context) &&
            ShortcutManagerCompat.requestPinShortcut(context, brandShortcut(context, look), null)

    /**
     * A pinned shortcut of the current gym brand is brought up to date with the brand's name and
     * logo; nothing happens when none is pinned or no brand is applied. Launcher failures are ignored.
     */
    fun checkPinnedShortcut(context: Context) {
        val look = GymBrands.brand.value ?: return
        runCatching {
            val id = brandShortcutId(look.brand.gymId)
            // Only pinned shortcuts are searched, and an update is sent only when one matches the
            // brand's id.
            val pinned = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
            if (pinned.any { it.id == id }) {
                ShortcutManagerCompat.updateShortcuts(context, listOf(brandShortcut(context, look)))
            }
        }
    }
}
