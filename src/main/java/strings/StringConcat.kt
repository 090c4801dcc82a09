package strings

/** Joins the three parts of a sentence built around one changing word, in order. */
object StringConcat {
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}
