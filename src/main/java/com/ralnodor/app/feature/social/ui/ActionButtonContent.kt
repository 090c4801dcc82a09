/*
 * Supplies composable content for one of two controls, picked by kind: a Done button whose click
 * handler wraps a date picker state, or a text field whose change handler wraps a form. In each
 * branch the handler is remembered inside a replaceable group and rebuilt only when its inputs
 * change, then handed to the shared app component.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.Composer
import com.ralnodor.app.ui.components.AppComponents

/**
 * kind picks the content: 0 shows a Done button and expects target as H_2 and tag as MutableState; any
 * other kind shows a text field and expects a StartForm target and a String tag.
 */
class ActionButtonContent(val target: Any?, val onClick: Function1<Any?, Unit>, val tag: Any?, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        when (kind) {
        0 -> {
            if (((p1 and 3) == 2) && p0.skipping) {
              p0.skipToGroupEnd()
              return
            }
            p0.startReplaceableGroup(340641694)
            val sheetState = target as androidx.compose.material3.DatePickerState?
            val sheetState3 = (p0.changed(sheetState)) or (p0.changed(onClick))
            var rememberedValue: Any? = p0.rememberedValue()
            if (sheetState3 || rememberedValue === Composer.Empty) {
              rememberedValue = MultiAction(sheetState, onClick, tag as androidx.compose.runtime.MutableState<Any?>?, 1)
              p0.updateRememberedValue(rememberedValue)
            }
            val onClick222 = rememberedValue as Function0<Unit>
            p0.endReplaceableGroup()
            AppComponents.GymButton("Done", onClick222, null, false, 0L, null, p0, 6, 60)
        }
        else -> {
            if (((p1 and 3) == 2) && p0.skipping) {
              p0.skipToGroupEnd()
              return
            }
            val startForm = target as StartForm
            val receiverOf = startForm.target
            p0.startReplaceableGroup(200852716)
            val startForm3 = (p0.changed(onClick)) or (p0.changedInstance(startForm))
            var rememberedValue2: Any? = p0.rememberedValue()
            if (startForm3 || rememberedValue2 === Composer.Empty) {
              rememberedValue2 = DraftUpdater(8, startForm, onClick)
              p0.updateRememberedValue(rememberedValue2)
            }
            val onValueChanged = rememberedValue2 as Function1<String, Unit>
            p0.endReplaceableGroup()
            // The fourth argument is "315" when tag equals "lb" and "140" for any other tag, null
            // included; a non-String tag makes the cast throw.
            AppComponents.GymTextField(receiverOf, onValueChanged, null, if ((tag as String?) == "lb") "315" else "140", 9, 0, null, false, 0, false, null, 0L, false, null, null, null, 0, p0, 24576, 0, 131044)
        }
        }
    }
}
