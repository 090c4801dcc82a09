package strings

import ids.sameId

/** Text comparisons shared by the screens: [matches] compares two ids the way the backend does. */
object StringChecks {
    @JvmStatic
    fun matches(a: String?, b: String?): Boolean = sameId(a, b)
}
