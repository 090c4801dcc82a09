package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import app.theme.AppColors
import com.ralnodor.app.feature.gym.model.GymInfo

/** The delete-gym sheet's first item: the [DeleteGymWarning] for [gym]; every [kind] draws it. */
class GymDeleteLambda(private val colors: AppColors, private val gym: GymInfo, private val kind: Int) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        drawComposable(p2, p3) { DeleteGymWarning(colors, gym) }
    }
}
