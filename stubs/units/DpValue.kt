// Stands for androidx.compose.ui.unit.Dp under the name the outlined code builds it by (units.DpValue(value)).
package units

typealias DpValue = androidx.compose.ui.unit.Dp
