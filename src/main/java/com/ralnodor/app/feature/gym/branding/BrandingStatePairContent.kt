package com.ralnodor.app.feature.gym.branding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable

/**
 * A branding list item over two states. [kind] 0 (the only one the list uses) is the brand colour
 * picker: the colour of the choices in [first], with the colours of the picked logo in [second]
 * offered beside it; a pick replaces only the colour of the choices.
 */
class BrandingStatePairContent(
    private val first: MutableState<BrandChoices>,
    private val second: MutableState<BrandLogo?>,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(item: Any?, composer: Any?, changed: Any?) {
        val c = composer as Composer
        if (((changed as Number).toInt() and 0x11) == 0x10 && c.skipping) c.skipToGroupEnd()
        else if (kind == 0) drawComposable(c, 0) {
            BrandColorPicker(first.value.color, second.value?.colors ?: emptyList()) {
                first.value = first.value.copy(color = it)
            }
        }
    }
}
