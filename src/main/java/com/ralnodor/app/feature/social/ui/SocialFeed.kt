package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import theme.LocalAppColors

/**
 * A group's tile: its initials in the group's tint, its name, the members line, what is up next
 * (or that nothing is posted this week) and the unread badge; a tap runs [onClick].
 */
@Composable
fun PostCard(model: GroupCardModel, onClick: () -> Unit, modifier: Modifier) {
    val colors = LocalAppColors.current
    Row(
        modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        initialsAvatar(model.name, 40.dp, model.isEveryone)
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(model.name, color = model.tint, fontWeight = FontWeight.Bold)
            model.membersText?.let { Text(it, color = colors.textSecondary) }
            val next = model.upNext
            when {
                next != null -> Text("${next.first} · ${next.second}", color = colors.textPrimary)
                model.nothingThisWeek -> Text("Nothing posted this week", color = colors.textSecondary)
            }
        }
        if (model.badge > 0) {
            Column(horizontalAlignment = Alignment.End) {
                countBadge(model.badge)
                if (model.badgeLabel.isNotEmpty()) Text(model.badgeLabel, color = colors.textSecondary)
            }
        }
    }
}

/**
 * The groups' tiles, one [PostCard] under another; a tap hands the tile's model to [onOpen].
 * Called with the composer by hand; bit 2 of [defaults] leaves [modifier] at its default.
 */
@Suppress("UNCHECKED_CAST")
fun PostList(cards: ArrayList<*>, onOpen: Function1<*, *>, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
    drawComposable(composer, changed) {
        Column(if (defaults and 4 != 0) Modifier else modifier ?: Modifier) {
            cards.filterIsInstance<GroupCardModel>().forEach { model ->
                PostCard(model, { (onOpen as (Any?) -> Unit)(model) }, Modifier)
            }
        }
    }

/** The social graph's Groups destination: the gym's groups, going back through navigateUp. */
@Composable
fun SocialFeed(nav: NavHostController) {
    GroupsScreen(nav)
}
