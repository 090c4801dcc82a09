package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalWodSoupColors
import theme.Spacing

object CalendarComposables {

    /**
     * JvmStatic exposes this as a static method on CalendarComposables for Java callers.
     */
    @Composable
    @JvmStatic
    fun CalendarScreenContent(
        state: CalendarState,
        callbacks: CalendarCallbacks,
    ) {
        val colors = LocalWodSoupColors.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = Spacing.gutter)
                .padding(top = Spacing.screenTop),
        ) {
            CalendarHeader(
                modifier = Modifier.padding(bottom = Spacing.sectionGap),
                onToday = callbacks.onToday,
            )
            // The day section is shown only while a date is selected.
            if (state.selectedDate != null) {
                DayItemsSection(state, callbacks, Modifier.padding(bottom = Spacing.sectionGap))
            }
            // The chip editor only matters when there is more than one chip to choose from.
            if (state.editChips.size > 1) {
                ChipEditor(state, callbacks, Modifier.padding(bottom = Spacing.sectionGap))
            }
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.gutter),
            ) {
                // Weight 1 gives the month list whatever width remains after the fixed 360dp
                // detail column and the gutter between them.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentPadding = PaddingValues(bottom = Spacing.listBottom),
                ) {
                    calendarMonthItems(state, callbacks)
                }
                LazyColumn(
                    modifier = Modifier
                        .width(360.dp)
                        .fillMaxHeight(),
                ) {
                    calendarDetailItems(state, colors, callbacks)
                }
            }
        }
    }

    @Composable
    @JvmStatic
    fun ActionDialog(
        visible: Boolean,
        onDismiss: () -> Unit,
        actions: List<CalendarActionItem>,
    ) {
        val colors = LocalWodSoupColors.current
        // Zero tonal elevation keeps Material from tinting the chosen container colour. Dark
        // themes use the elevated surface instead, and the 12dp shadow separates the menu from the
        // screen.
        DropdownMenu(
            expanded = visible,
            onDismissRequest = onDismiss,
            shape = RoundedCornerShape(14.dp),
            containerColor = if (colors.isDark) colors.surfaceElevated else colors.surface,
            tonalElevation = 0.dp,
            shadowElevation = 12.dp,
        ) {
            // Dismissal runs before the action, so the menu is already closed when the action
            // opens other UI, and it stays closed if the action throws.
            actions.forEach { action ->
                DropdownMenuItem(
                    text = { Text(action.label, color = colors.textPrimary) },
                    onClick = {
                        onDismiss()
                        action.action()
                    },
                )
            }
        }
    }

}
