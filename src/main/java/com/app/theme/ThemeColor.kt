package com.app.theme

/** The colour roles of a ColorTheme; ColorTheme.colorValue maps each to its hex string. */
enum class ThemeColor {
    Accent,
    Primary,
    Secondary,
    Disabled,
    Success,
    Warning,
    Critical,
    Base1,
    Base2,
    Base3,
    Base4,
    Base5,
    Base6,
    Base7,
    Base8,
    Base9,
    SecondaryButtonBackground,
    LightestBase,
    DarkestBase,
}

/**
 * A view state a colour applies in (the themed views name it ViewState); Default has no state
 * attributes, so it matches any state.
 */
enum class ColorState(private val attributes: IntArray) {
    Enabled(intArrayOf(android.R.attr.state_enabled)),
    Disabled(intArrayOf(-android.R.attr.state_enabled)),
    Pressed(intArrayOf(android.R.attr.state_pressed)),
    Default(intArrayOf());

    fun states(): IntArray = attributes.copyOf()
}
