/*
 * Renders the add-custom prompt for the current query, either as a lazy list item or inside a
 * sheet. The class is used as a function of a scope, a Composer and change flags. Each branch
 * casts the first two arguments to the types its kind expects, so a mismatched kind fails with a
 * ClassCastException.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.program.exercises.ExerciseUi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable

// Kinds 0 and 1: add-custom prompt as a lazy list item; any other kind: add-custom content inside the sheet.
class PickerContentLambda2(
    val query: String,
    val onAddCustom: () -> Unit,
    val kind: Int
) : (Any?, Any?, Int) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Int) {
        when (kind) {
            0, 1 -> {
                val lazyItemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                // 17 keeps flag bits 0x1 and 0x10. With p3 = 16 on a skipping composer the earlier
                // output is kept by skipping the group, while p3 = 17 always redraws the prompt.
                if ((p3 and 17) != 16 || !composer.skipping) {
                    ExerciseUi.addCustomPrompt(query, onAddCustom, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // The column scope is only cast, never used, but the cast still requires a
                // ColumnScope argument.
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                if ((p3 and 17) != 16 || !composer.skipping) {
                    drawComposable(composer, 0) {
                    // The sheet spans the full width and 94% of the available height, and it is
                    // padded by the keyboard insets so the prompt stays above the keyboard.
                    val sheetModifier = Modifier.fillMaxWidth().fillMaxHeight(0.94f)
                        .windowInsetsPadding(WindowInsets.ime)
                    Box(sheetModifier) {
                        ExerciseUi.addCustomPrompt(query, onAddCustom, null, currentComposer, 0)
                    }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
