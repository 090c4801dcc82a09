// Stands for the R8 outline cutting a string to its first n characters (helpers.TextHelpers).
package helpers

object TextHelpers {
    @JvmStatic
    fun truncate(n: Int, text: String): String = text.take(n)
}
