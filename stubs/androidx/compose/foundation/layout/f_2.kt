// Stands for androidx.compose.foundation.layout.Arrangement.SpacedAligned (minified name f_2), seen as the
// arrangement spacedBy gives.
package androidx.compose.foundation.layout

typealias f_2 = Arrangement.HorizontalOrVertical
