/*
 * Behind is a Chase case that holds a name and a Double gap.
 */
package com.ralnodor.app.feature.social.data

data class Behind(val name: String, val gap: Double) : Chase
