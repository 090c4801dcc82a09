/*
 * Lists member matches as bold rows inside a column, each made clickable. The whole row is the tap
 * target. A tap writes into two states the desk keeps: selected gets the member, and search is
 * emptied. Which members appear depends only on the matches collection the caller builds.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import com.ralnodor.app.feature.gym.ui.GymDivider
import com.ralnodor.app.feature.gym.ui.GymRowPadding
import com.ralnodor.app.ui.components.gymClickable

/**
 * The members matching the desk's search, one row each with dividers between them. A tap picks the
 * member (id and name) for the sale and clears the search.
 */
class MemberMatchesContent(
    private val matches: Collection<Pair<String, String>>,
    private val colors: AppColors,
    private val selected: MutableState<Any?>,
    private val search: MutableState<Any?>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // drawComposable runs the rows with the composer and change flags passed in by hand; the
        // column scope goes unused.
        drawComposable(composer, changed) {
            // Dividers go before every row but the first. Three matches give row, divider, row,
            // divider, row; no matches draw nothing.
            matches.forEachIndexed { index, member ->
                if (index > 0) {
                    GymDivider()
                }
                Text(
                    member.second,
                    modifier = Modifier
                        .fillMaxWidth()
                        .gymClickable({
                            // selected takes the whole Pair, with the id first and the name
                            // second.
                            selected.value = member
                            // Emptying search is the caller's signal that the pick is done.
                            search.value = ""
                        })
                        .padding(GymRowPadding),
                    color = colors.textPrimary,
                    style = FontStyles.withFontWeight(TypeScale.bodyLarge, FontWeight.Bold),
                )
            }
        }
    }
}
