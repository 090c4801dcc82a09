/*
 * Lists the plate colour choices, each with the label shown to users.
 */
package com.ralnodor.app.feature.gym.branding

enum class Plate(val label: String) {
    Auto("From the logo"),
    White("White"),
    Black("Black"),
    Brand("Your colour"),
}
