/*
 * Describes a gym row in settings and turns its status and waiver facts into a status label.
 */
package com.ralnodor.app.feature.settings

data class SettingsGym(val id: String, val name: String, val detail: String) {
    companion object {
        fun statusLabel(status: String, endedLabel: String, waiversNotSigned: Int, waiverPending: Boolean, roleLabel: String, waiverOnFile: Boolean): String = when {
            status == "pending" -> "Waiting for approval"
            status == "removed" -> endedLabel
            // Checked before the waiver flags: 1 gives Waiver not signed, and 3 gives 3 waivers
            // not signed.
            waiversNotSigned > 0 ->
                if (waiversNotSigned == 1) "Waiver not signed"
                else "$waiversNotSigned waivers not signed"
            // A pending waiver shows the role label even when a waiver is on file.
            waiverPending -> roleLabel
            waiverOnFile -> "Waiver signed"
            else -> roleLabel
        }
    }
}
