/*
 * Column content that draws GymComponents.GymScreenFooter with default arguments. When bits 0x11
 * of the flags equal 16 and D() holds, it calls Q() instead and draws nothing.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.ui.GymComponents

object GymScreenContent : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as androidx.compose.foundation.layout.ColumnScope
        val cursor2 = p2 as androidx.compose.runtime.i
        val boolean = (p3 as Number).toInt()

        if ((boolean and 0x11) == 16 && (cursor2 as androidx.compose.runtime.m_2).D()) {
            cursor2.Q()
        } else {
            GymComponents.GymScreenFooter(null, null, cursor2, 0, 3)
        }
        return Unit
    }
}
