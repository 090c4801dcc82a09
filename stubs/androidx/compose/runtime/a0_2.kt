// Stands for androidx.compose.runtime.MutableDoubleState (minified name a0_2), the type of a remembered
// mutableDoubleStateOf.
package androidx.compose.runtime

typealias a0_2 = MutableDoubleState
