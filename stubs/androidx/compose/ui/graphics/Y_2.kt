// The members decompiled code calls on androidx.compose.ui.graphics.GraphicsLayerScope under their
// minified names (worked out from what callers hand them): a = setAlpha, g = setRotationZ,
// h = setScaleX, i = setScaleY, j = setShadowElevation, r(origin) = setTransformOrigin,
// r = getSize (packed), u = setTranslationX, y = setTranslationY, d = setCompositingStrategy (its raw
// value: 0 Auto, 1 Offscreen, 2 ModulateAlpha).
@file:JvmName("MinifiedGraphicsLayerScopeKt")
package androidx.compose.ui.graphics

fun GraphicsLayerScope.a(alpha: Float) { this.alpha = alpha }

fun GraphicsLayerScope.g(rotationZ: Float) { this.rotationZ = rotationZ }

fun GraphicsLayerScope.h(scaleX: Float) { this.scaleX = scaleX }

fun GraphicsLayerScope.i(scaleY: Float) { this.scaleY = scaleY }

fun GraphicsLayerScope.j(elevation: Float) { shadowElevation = elevation }

fun GraphicsLayerScope.r(origin: TransformOrigin) { transformOrigin = origin }

val GraphicsLayerScope.r: Long get() = size.packedValue

fun GraphicsLayerScope.u(translationX: Float) { this.translationX = translationX }

fun GraphicsLayerScope.y(translationY: Float) { this.translationY = translationY }

fun GraphicsLayerScope.d(strategy: Int) {
    compositingStrategy = when (strategy) {
        1 -> CompositingStrategy.Offscreen
        2 -> CompositingStrategy.ModulateAlpha
        else -> CompositingStrategy.Auto
    }
}
