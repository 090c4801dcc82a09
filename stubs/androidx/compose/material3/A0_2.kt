// Stands for androidx.compose.material3.SheetState (minified name A0_2); callers' b() is its suspending
// hide().
package androidx.compose.material3

@OptIn(ExperimentalMaterial3Api::class)
typealias A0_2 = SheetState
