package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.ui.Haptics

/**
 * The other press on a group row: long-press feedback through [haptics], then the list's menu
 * ([menuState]) opens. [kind] is the lambda's slot.
 */
@Suppress("UNCHECKED_CAST")
class GroupClickAction(private val haptics: Haptics, menuState: MutableState<*>, private val kind: Int) : () -> Unit {
    private val menu = menuState as MutableState<Any?>

    override fun invoke() {
        haptics.longPress()
        menu.value = true
    }
}
