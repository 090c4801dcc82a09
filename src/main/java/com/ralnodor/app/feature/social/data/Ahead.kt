package com.ralnodor.app.feature.social.data

/** Someone ahead of the viewer, by [gap]. */
data class Ahead(val name: String, val gap: Double) : Standing
