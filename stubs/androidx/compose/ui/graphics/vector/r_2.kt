// Stands for androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo (minified name r_2): built as
// (horizontalEllipseRadius, verticalEllipseRadius, theta, isMoreThanHalf, isPositiveArc, arcStartDx,
// arcStartDy).
package androidx.compose.ui.graphics.vector

typealias r_2 = PathNode.RelativeArcTo
