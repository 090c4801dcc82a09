// Stands for Compose's ModifierLocal (minified androidx.compose.ui.modifier.h).
package androidx.compose.ui.modifier

typealias h = ModifierLocal<*>
