// Stands for androidx.compose.material3.TimePickerState (minified name X0_2).
package androidx.compose.material3

typealias X0_2 = TimePickerState
