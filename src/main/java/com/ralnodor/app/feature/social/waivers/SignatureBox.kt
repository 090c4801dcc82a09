package com.ralnodor.app.feature.social.waivers

/** Which signature box the pad is currently capturing. */
enum class SignatureBox(val label: String) {
    /**
     * Each label is the display text for its box and need not match the entry name.
     */
    Member("Member"),
    Guardian("Parent / Guardian"),
}
