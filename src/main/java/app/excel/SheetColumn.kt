/*
 * One sheet column: title, Xlsx type, optional width and a short string form.
 */
package app.excel

import com.ralnodor.app.feature.gym.excel.Xlsx

internal data class SheetColumn(val title: String, val type: Xlsx.Type, val width: Int?) {
    override fun toString(): String = "Column(title=$title, type=$type, width=$width)"
}
