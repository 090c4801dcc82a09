// Stands for Compose's IntRect.
package pixelgeometry

typealias PixelBounds = androidx.compose.ui.unit.IntRect
