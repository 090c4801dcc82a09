package com.ralnodor.app.ui.figures

/** One stretch of a clip's loop: how long it lasts, the eased position it runs from and to, and whether it eases. */
internal class CardTextStyle(val duration: Double, val start: Double, val end: Double, val eased: Boolean)
