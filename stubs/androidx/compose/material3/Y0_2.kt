// Stands for androidx.compose.material3.Typography (minified name Y0_2). Callers cast to it, and build
// it as Y0_2(styles..., mask) through the constructor's defaults form: the mask's bits mark the
// roles (in Typography's order, displayLarge = bit 0) left at their defaults, and the styles given
// fill the other roles in order.
package androidx.compose.material3

import androidx.compose.ui.text.TextStyle

typealias Y0_2 = Typography

fun Y0_2(
    s0: TextStyle, s1: TextStyle, s2: TextStyle, s3: TextStyle, s4: TextStyle, s5: TextStyle, s6: TextStyle,
    s7: TextStyle, s8: TextStyle, s9: TextStyle, s10: TextStyle, s11: TextStyle, s12: TextStyle, mask: Int,
): Typography {
    val given = listOf(s0, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12).iterator()
    val d = Typography()
    val roles = listOf(
        d.displayLarge, d.displayMedium, d.displaySmall, d.headlineLarge, d.headlineMedium, d.headlineSmall,
        d.titleLarge, d.titleMedium, d.titleSmall, d.bodyLarge, d.bodyMedium, d.bodySmall,
        d.labelLarge, d.labelMedium, d.labelSmall,
    ).mapIndexed { i, default -> if (mask and (1 shl i) != 0 || !given.hasNext()) default else given.next() }
    return Typography(
        roles[0], roles[1], roles[2], roles[3], roles[4], roles[5], roles[6], roles[7],
        roles[8], roles[9], roles[10], roles[11], roles[12], roles[13], roles[14],
    )
}
