package com.ralnodor.app.feature.gym.branding

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

/** The saturation square's tap handler on a [width] by [height] square: [saturationSquarePan]. */
class `BrandColorPickerKt$SaturationSquare$2$1$1`(
    private val width: Float,
    private val height: Float,
    private val onChange: State<*>,
    completion: Continuation<*>?,
) : suspend (PointerInputScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: PointerInputScope) =
        scope.saturationSquarePan(width, height, onChange as State<(Float, Float) -> Unit>)
}

/** The saturation square's drag handler on a [width] by [height] square: [saturationSquareTransform]. */
class `BrandColorPickerKt$SaturationSquare$2$2$1`(
    private val width: Float,
    private val height: Float,
    private val onChange: State<*>,
    completion: Continuation<*>?,
) : suspend (PointerInputScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: PointerInputScope) =
        scope.saturationSquareTransform(width, height, onChange as State<(Float, Float) -> Unit>)
}
