@file:JvmName("FormPartsCalls")
package com.ralnodor.app.feature.program.ui

import com.ralnodor.app.ui.components.keyboardTypeOf
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/**
 * [FormRow] as decompiled code calls it, with the composer by hand: the row's content comes as a
 * composable lambda over the row scope.
 */
fun FormRow(changed: Int, defaults: Int, composer: Composer, content: Any?, modifier: Modifier?, onClick: Any?) =
    drawComposable(composer, changed) {
        FormRow(composableAs<@Composable RowScope.() -> Unit>(content))
    }

/**
 * [PlaceholderTextField] as decompiled code calls it, with the composer by hand. The keyboard type
 * comes as its Compose number (bit 4 of [defaults] leaves it Text); the later arguments keep
 * their defaults.
 */
@Suppress("UNCHECKED_CAST")
fun FormTextField(
    value: String?,
    onValueChange: Function1<*, *>,
    placeholder: String,
    modifier: Modifier?,
    keyboardType: Int,
    flag: Boolean,
    extra: Any?,
    count: Int,
    color: Long,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = drawComposable(composer, changed) {
    PlaceholderTextField(
        value = value.orEmpty(),
        onValueChange = onValueChange as (String) -> Unit,
        placeholder = placeholder,
        modifier = modifier ?: Modifier,
        keyboardType = if (defaults and 16 != 0) KeyboardType.Text else keyboardTypeOf(keyboardType),
    )
}

