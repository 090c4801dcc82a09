/*
 * Holds one option: its title, a destructive flag and its action.
 */
package com.ralnodor.app.feature.gym.ui

internal data class Choice(val title: String, val destructive: Boolean, val action: () -> Unit)
