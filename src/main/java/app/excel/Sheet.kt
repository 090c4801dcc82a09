/*
 * Holds one named sheet: its columns, row values and a total flag.
 */
package app.excel

internal data class Sheet(
    val name: String,
    val columns: List<SheetColumn>,
    val rows: List<List<Any?>>,
    val total: Boolean,
)
