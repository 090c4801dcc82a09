// Stands for androidx.compose.material3.ModalBottomSheetProperties (minified name g0_2), built as
// (shouldDismissOnBackPress).
package androidx.compose.material3

typealias g0_2 = ModalBottomSheetProperties
