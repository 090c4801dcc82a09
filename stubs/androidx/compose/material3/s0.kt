// Stands for androidx.compose.material3.SelectableDates (minified name s0), whose members callers implement
// under their minified names: a = isSelectableDate(utcTimeMillis), b = isSelectableYear(year).
package androidx.compose.material3

@OptIn(ExperimentalMaterial3Api::class)
interface s0 : SelectableDates {
    fun a(utcTimeMillis: Long): Boolean

    fun b(year: Int): Boolean

    override fun isSelectableDate(utcTimeMillis: Long): Boolean = a(utcTimeMillis)

    override fun isSelectableYear(year: Int): Boolean = b(year)
}
