// Stands for androidx.compose.material3.DatePickerState (minified name H_2); b() is its
// getSelectedDateMillis.
@file:JvmName("MinifiedDatePickerStateKt")
package androidx.compose.material3

@OptIn(ExperimentalMaterial3Api::class)
typealias H_2 = DatePickerState

/** getSelectedDateMillis */
@OptIn(ExperimentalMaterial3Api::class)
fun DatePickerState.b(): Long? = selectedDateMillis
