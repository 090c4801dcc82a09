// Stands for androidx.compose.material3.DatePickerState (minified name H_2).
package androidx.compose.material3

@OptIn(ExperimentalMaterial3Api::class)
typealias H_2 = DatePickerState
