package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.ralnodor.app.backend.GymContextStore
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.state
import com.ralnodor.app.nav.GroupPage
import theme.LocalAppColors

/**
 * The current gym's groups on the gym page: Everyone first, then each group; a tap opens the
 * group page. Nothing shows until the groups of the current gym are loaded.
 */
@Composable
fun GymGroupCards(nav: NavHostController, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    val ctx = GymContextStore.current.collectAsStateWithLifecycle().value
    val social = SocialStore.state.collectAsStateWithLifecycle().value
    LaunchedEffect(ctx?.gymId) { if (ctx != null) refreshGymGroupCards(ctx) }
    val data = social.data?.takeIf { ctx != null && social.gymId == ctx.gymId } ?: return
    Column(modifier.fillMaxWidth()) {
        Text(
            "Everyone",
            color = colors.textPrimary,
            modifier = Modifier.fillMaxWidth().clickable { nav.navigate(GroupPage("everyone")) }.padding(vertical = 10.dp),
        )
        data.groups.forEach { group ->
            Text(
                group.name,
                color = colors.textPrimary,
                modifier = Modifier.fillMaxWidth().clickable { nav.navigate(GroupPage(group.id)) }.padding(vertical = 10.dp),
            )
        }
    }
}
