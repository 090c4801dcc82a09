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

/** A view state a colour applies in; Default has no state attributes, so it matches any state. */
enum class ColorState(private val attributes: IntArray) {
    Default(intArrayOf());

    fun states(): IntArray = attributes.copyOf()
}
