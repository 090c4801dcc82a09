// Stands for androidx.compose.material3.DatePickerDefaults (minified name B_2): c = colors(...) in the
// shortened form R8 left, taking the 15 colours the app ever sets (Colors or packed ARGB longs) and the defaults
// mask over colors' full parameter list; a masked colour keeps the library's default.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.minifiedColor

@OptIn(ExperimentalMaterial3Api::class)
object B_2 {
    @JvmStatic
    fun c(
        containerColor: Any, titleContentColor: Any, headlineContentColor: Any, weekdayContentColor: Any,
        subheadContentColor: Any, navigationContentColor: Any, yearContentColor: Any, currentYearContentColor: Any,
        selectedYearContentColor: Any, selectedYearContainerColor: Any, dayContentColor: Any,
        selectedDayContentColor: Any, selectedDayContainerColor: Any, todayContentColor: Any,
        todayDateBorderColor: Any, composer: Composer, mask: Int,
    ): DatePickerColors = drawComposable(composer, 0) {
        val d = DatePickerDefaults.colors()
        // Only the 15 colours taken here can be set. Bits 7, 10, 12, 14, 16 and 18 and those above
        // 20 are never read, so the colours behind them keep the library's defaults even when the
        // caller's mask leaves their bits clear.
        fun pick(bit: Int, given: Any, default: Color) = if (mask and (1 shl bit) != 0) default else minifiedColor(given)
        DatePickerDefaults.colors(
            containerColor = pick(0, containerColor, d.containerColor),
            titleContentColor = pick(1, titleContentColor, d.titleContentColor),
            headlineContentColor = pick(2, headlineContentColor, d.headlineContentColor),
            weekdayContentColor = pick(3, weekdayContentColor, d.weekdayContentColor),
            subheadContentColor = pick(4, subheadContentColor, d.subheadContentColor),
            navigationContentColor = pick(5, navigationContentColor, d.navigationContentColor),
            yearContentColor = pick(6, yearContentColor, d.yearContentColor),
            currentYearContentColor = pick(8, currentYearContentColor, d.currentYearContentColor),
            selectedYearContentColor = pick(9, selectedYearContentColor, d.selectedYearContentColor),
            selectedYearContainerColor = pick(11, selectedYearContainerColor, d.selectedYearContainerColor),
            dayContentColor = pick(13, dayContentColor, d.dayContentColor),
            selectedDayContentColor = pick(15, selectedDayContentColor, d.selectedDayContentColor),
            selectedDayContainerColor = pick(17, selectedDayContainerColor, d.selectedDayContainerColor),
            todayContentColor = pick(19, todayContentColor, d.todayContentColor),
            todayDateBorderColor = pick(20, todayDateBorderColor, d.todayDateBorderColor),
        )
    }
}
