// Stands for androidx.activity.compose.ManagedActivityResultLauncher (minified name h), as the callers
// use it without type arguments.
package androidx.activity.compose

typealias h = ManagedActivityResultLauncher<Any?, Any?>
