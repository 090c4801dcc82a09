/*
 * Routes one incoming value into a shared MutableState according to kind, so a single class can
 * serve many callbacks. Each branch casts the argument to the type its kind expects, and a
 * mismatched argument throws ClassCastException. Most branches return Unit, while kinds 1 and 12
 * return other values.
 */
package com.ralnodor.app.feature.social.waivers

import G.c_2
import androidx.compose.ui.layout.W
import androidx.compose.ui.graphics.a
import Y.j_2
import a.a_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.o
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.ViewFlasher
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.timer.GymTimerConfig
import com.ralnodor.app.feature.tools.ui.PlateSettingsUpdater

/** One-argument callback that writes into [state]; [kind] selects which callback it is. */
class StateSetter(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            state.value = value as SigningForm
            Unit
        }
        1 -> {
            // Kind 1 ignores its argument and adds one to the stored count, so 3 becomes 4, then
            // returns a new WaiverLifecycleObserver(0).
            state.value = (state.value as Number).toInt() + 1
            WaiverLifecycleObserver(0)
        }
        2 -> {
            state.value = value as WaiverDocument
            Unit
        }
        3 -> {
            state.value = value as WaiverDocument
            Unit
        }
        4 -> {
            state.value = value as UploadForm
            Unit
        }
        // Kinds 5 and 6 only read state as a Boolean: true passes 0.92f or 1.0f, false passes 1.0f
        // or 0.0f, and state is not written.
        5 -> {
            (value as GraphicsLayerScope).a(if (state.value as Boolean) 0.92f else 1.0f)
            Unit
        }
        6 -> {
            (value as GraphicsLayerScope).a(if (state.value as Boolean) 1.0f else 0.0f)
            Unit
        }
        7 -> {
            val packedValue = (value as j_2).packedValue
            state.value = j_2(packedValue)
            Unit
        }
        8 -> {
            // Stores only the config's encoded form.
            state.value = (value as GymTimerConfig).encoded
            Unit
        }
        9 -> {
            state.value = value as Boolean
            Unit
        }
        10 -> {
            state.value = value as String
            Unit
        }
        11 -> {
            val loadUnit = value as LoadUnit
            state.value = loadUnit
            // Also pushes the new unit into PlateCalculatorStore's settings, then calls
            // ViewFlasher.postToView.
            PlateCalculatorStore.updateSettings(PlateSettingsUpdater(loadUnit, 1))
            ViewFlasher.postToView(3)
            Unit
        }
        12 -> {
            val plateSettings = value as PlateSettings
            // Kind 12 writes nothing and returns the given settings with the unit taken from
            // state, so state must already hold a LoadUnit.
            plateSettings.withUnit(state.value as LoadUnit)
        }
        13 -> {
            state.value = value as LoadUnit
            Unit
        }
        14 -> {
            val bounds = o.e(value as LayoutCoordinates)
            state.value = c_2(a_2.c(bounds.left, bounds.top))
            Unit
        }
        15 -> {
            val bounds = o.e(value as LayoutCoordinates)
            state.value = c_2(a_2.c(bounds.left, bounds.top))
            Unit
        }
        16 -> {
            val position = (value as LayoutCoordinates).W(0L)
            state.value = c_2(position)
            Unit
        }
        else -> {
            // Any kind outside 0 to 16 lands here and draws the content only while the state flag
            // is true.
            if (state.value as Boolean) {
                (value as ContentDrawScope).drawContent()
            }
            Unit
        }
    }
}
