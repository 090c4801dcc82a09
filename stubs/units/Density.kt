// Stands for androidx.compose.ui.unit.Density under the name the outlined code imports it by (units.Density).
package units

typealias Density = androidx.compose.ui.unit.Density
