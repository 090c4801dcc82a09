// Stands for androidx.compose.ui.unit.Dp (minified name Y.e_2), boxed where a nullable width is handed on.
package Y

typealias e_2 = androidx.compose.ui.unit.Dp
