package com.ralnodor.app.feature.tools

import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input block for the percent sheet; it handles no events. */
internal suspend fun percentSheetPointer(pointer: PointerInputScope) {
}
