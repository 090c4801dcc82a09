// Stands for lifecycle-runtime-compose's LifecycleResumePauseEffectScope (minified
// androidx.lifecycle.compose.f_2).
package androidx.lifecycle.compose

typealias f_2 = LifecycleResumePauseEffectScope
