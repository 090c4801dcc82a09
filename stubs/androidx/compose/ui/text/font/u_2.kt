// Stands for androidx.compose.ui.text.font.FontWeight's companion fields (minified name u_2), named in
// the order the class declares its weights: e = W400 (Normal), f = W500 (Medium), g = W600 (SemiBold),
// h = W700 (Bold), i = W800 (ExtraBold), j = W900 (Black).
package androidx.compose.ui.text.font

object u_2 {
    @JvmField val e: FontWeight = FontWeight.W400
    @JvmField val f: FontWeight = FontWeight.W500
    @JvmField val g: FontWeight = FontWeight.W600
    @JvmField val h: FontWeight = FontWeight.W700
    @JvmField val i: FontWeight = FontWeight.W800
    @JvmField val j: FontWeight = FontWeight.W900
}
