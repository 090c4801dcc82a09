// Stands for androidx.compose.ui.unit.Dp made from a whole number (Int.dp) under the name the
// outlined code builds a symbol's size by (lambdas.SymbolIconLambda(19)), as units.SizeSpec does.
package lambdas

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun SymbolIconLambda(value: Int): Dp = value.dp
