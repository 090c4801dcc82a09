// Stands for androidx.compose.ui.text.font.FontWeight's companion fields (minified name u_2), in the
// order the class declares its weights: e = W300 (Light), f = W400 (Normal), g = W500 (Medium),
// h = W600 (SemiBold), i = W700 (Bold), j = W800 (ExtraBold).
package androidx.compose.ui.text.font

object u_2 {
    @JvmField val e: FontWeight = FontWeight.W300
    @JvmField val f: FontWeight = FontWeight.W400
    @JvmField val g: FontWeight = FontWeight.W500
    @JvmField val h: FontWeight = FontWeight.W600
    @JvmField val i: FontWeight = FontWeight.W700
    @JvmField val j: FontWeight = FontWeight.W800
}
