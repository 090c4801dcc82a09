package com.ralnodor.app.feature.social.data

// =========================================================
// Hero WOD
// =========================================================

data class HeroWod(
    val slug: String,
    val name: String,
    val aliases: List<String>,
    val kindLabel: String,
    val kindShortLabel: String,
    val rxKey: String,
    val scaledKey: String,
)
