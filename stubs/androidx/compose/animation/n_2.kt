// Stands for androidx.compose.animation.AnimatedVisibilityScope (minified name n_2).
package androidx.compose.animation

typealias n_2 = AnimatedVisibilityScope
