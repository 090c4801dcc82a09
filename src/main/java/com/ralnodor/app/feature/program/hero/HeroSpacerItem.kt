/*
 * A lazy-list item that only reserves 82dp of blank vertical space. It is a single value, so the
 * same lambda is reused everywhere.
 */
package com.ralnodor.app.feature.program.hero

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val HeroSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(82.dp))
}
