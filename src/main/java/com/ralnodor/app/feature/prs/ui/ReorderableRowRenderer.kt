/*
 * Renders one row of a reorderable list as a composable lambda. Its five untyped arguments are the
 * row scope, the item, a drag-handle composable, the composer and the changed flags. With kind 0
 * the item is a category group, shown with its category icon and title; any other kind shows a
 * metric's name. Both rows use bodyLarge at weight W600 in theme.textColor, end by invoking the
 * handle composable, and return Unit.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2
import androidx.compose.material3.O_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.m_2
import androidx.compose.ui.text.font.FontWeight
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import app.theme.AppColors
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale

class ReorderableRowRenderer(

        private val theme: AppColors,
        private val kind: Int,

    ) : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any {
        when (kind) {
            // Category header row: icon, title and drag handle
            0 -> {
                // The arguments are cast by position, so a caller passing them in another order or
                // type fails with ClassCastException.
                val scope = p1 as RowScope
                val group = p2 as PerformanceTestGroup
                val handle = p3 as Function2<Composer, Int, Unit>
                val composer = p4 as Composer
                val changed = p5 as Int
                // The icon comes from the group's category and is drawn with theme.iconColor
                // rather than the text colour.
                val icon = PrsComposables.categoryIcon(group.category)
                val modifier = m_2.a
                O_2.a(432, 0, theme.iconColor, composer, m0_2.o(modifier, 18f), icon, null)
                c_2.e(composer, m0_2.s(modifier, Dimens.spacing))
                val title = group.category.title
                val style = FontStyles.withFontWeight(TypeScale.bodyLarge, FontWeight.W600)
                O0_2.b(
                    title, scope.a(modifier, true), theme.textColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, style, composer, 0, 0, 65528
                )
                // Only part of the incoming flags is handed to the handle: shifted right by 6,
                // then masked with 14. Example: changed = 320 gives 320 shr 6 = 5, and 5 and 14 =
                // 4.
                handle.invoke(composer, ((changed shr 6) and 14))
                return Unit
            }

            // Metric row: name and drag handle
            else -> {
                // Any kind other than 0, not just 1, falls through to this branch, so p2 must then
                // be a PerformanceMetric.
                val scope = p1 as RowScope
                val metric = p2 as PerformanceMetric
                val handle = p3 as Function2<Composer, Int, Unit>
                val composer = p4 as Composer
                val changed = p5 as Int
                val name = metric.name
                val style = FontStyles.withFontWeight(TypeScale.bodyLarge, FontWeight.W600)
                O0_2.b(
                    name, scope.a(m_2.a, true), theme.textColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, style, composer, 0, 0, 65528
                )
                // The handle gets the same shifted and masked flags as in the category row.
                handle.invoke(composer, ((changed shr 6) and 14))
                return Unit
            }
        }
    }
}
