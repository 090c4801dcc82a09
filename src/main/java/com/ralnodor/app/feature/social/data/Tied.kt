/*
 * Tied is a Chase case that carries only a name and compares by value.
 */
package com.ralnodor.app.feature.social.data

data class Tied(val name: String) : Chase
