/*
 * Serializable gym branding record that maps snake_case JSON keys to properties and derives
 * display values for icon, logo URL, monogram and welcome text.
 */
package com.ralnodor.app.backend

import app.FieldElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.theme.AppIconCatalog

@Serializable
data class GymBrand(
    @SerialName("gym_id") val gymId: String,
    val color: String,
    @SerialName("use_color") val useColor: Boolean = true,
    @SerialName("app_name") val appName: String,
    @SerialName("logo_path") val logoPath: String? = null,
    val icon: String = "lime",
    val welcome: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
) {
    /**
     * Falls back to "lime" when AppIconCatalog has no match for icon.
     */
    val iconId: String get() = AppIconCatalog.find(icon)?.id ?: "lime"

    /**
     * Null when logoPath is null, otherwise the path appended unchanged to the public storage
     * prefix.
     */
    fun getLogoUrl(): String? =
        logoPath?.let { "https://brand-project.supabase.example/storage/v1/object/public/gym-brand/$it" }

    val monogram: String get() = FieldElement.toInitials(appName)

    /**
     * Whitespace-only text becomes null, e.g. "  " gives null and " Hi " gives "Hi".
     */
    val welcomeText: String? get() = welcome?.trim()?.takeIf { it.isNotEmpty() }
}
