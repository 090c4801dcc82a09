/*
 * Two guardian relationship kinds, each carrying the label text shown for it.
 */
package com.ralnodor.app.feature.social.waivers

enum class GuardianRelationship(val label: String) {
    Parent("Parent"),
    LegalGuardian("Legal guardian"),
}
