// Stands for an R8 outline holder (util.HashCombiner): the end of a string build, handed on to
// outline.Outlines.
package util

object HashCombiner {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, text: Any?, suffix: String): String =
        outline.Outlines.appendAndBuild(builder, text, suffix)
}
