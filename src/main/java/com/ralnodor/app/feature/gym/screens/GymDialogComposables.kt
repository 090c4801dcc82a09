/*
 * Renders the gym-branding UI: a welcome card, prompts to match the app icon or pin a home-screen
 * shortcut, an inline welcome message and a brand header. findGymLook supplies the applied look,
 * but only when it belongs to the requested gym. GymBrandPrompts is the entry point. It picks at
 * most one prompt from persisted dismiss flags, the current app icon, a pending icon id and
 * launcher shortcut support, then animates between prompts. The card composables read colours from
 * ColorSchemes.localColorScheme, and promptCard gives the icon and shortcut prompts a shared
 * layout.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.pm.ShortcutManager
import com.ralnodor.app.AppServices
import androidx.compose.runtime.composableAs
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.ui.components.AppComponents
import app.icon.AppIconManager
import app.gym.model.GymMembership
import app.theme.ActionMenuDefaults
import app.theme.AppIconCatalog
import app.theme.AppTheme
import app.theme.themeSettingsLocal
import app.theme.ColorSchemes
import app.theme.FontStyles
import app.theme.TypeScale
import app.util.AppHelpers
import java.util.Locale
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

/**
 * Returns the locally applied look only when its brand gym id equals the requested gym id,
 * ignoring case, and null when no look is applied.
 */
@Composable
fun findGymLook(gymId: String): GymBrandLook? {
    val localLook = themeSettingsLocal.current
    // A null look and a look branded for another gym both give null, so callers draw nothing for a
    // gym whose look is not applied.
    val found = when {
        localLook == null -> null
        !localLook.brand.gymId.equals(gymId, ignoreCase = true) -> null
        else -> localLook
    }
    return found
}

/**
 * Card with the gym logo, a "Welcome to" title and a close control, and the brand welcome text
 * below. Tapping the close control calls onClick. When welcomeText is null the body still renders,
 * as an empty string.
 */
@Composable
fun welcomeCard(look: GymBrandLook, onClick: () -> Unit) {
    
                val colors = ColorSchemes.localColorScheme.current
                // The end padding is 6dp so the 44dp close target sits near the card edge. The
                // body text adds 10dp of its own end padding, which puts its right margin at 6 +
                // 10 = 16dp, the same as the start padding.
                Column(
                        modifier =
                                Modifier.fillMaxWidth()
                                        .clip(ActionMenuDefaults.cardShape)
                                        .background(colors.card)
                                        .padding(
                                                start = 16.dp,
                                                top = 12.dp,
                                                end = 6.dp,
                                                bottom = 16.dp
                                        ),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The logo is decorative here (contentDescription null) because the title
                        // next to it already names the brand.
                        AppComponents.GymLogo(
                                look,
                                size = 28,
                                contentDescription = null
                        )
                        Text(
                                "Welcome to ${look.brand.appName}",
                                modifier = Modifier.weight(1f),
                                color = colors.textPrimary,
                                style = TypeScale.titleMedium
                        )
                        // The outer 44dp box is the tap target and holds the accessibility label.
                        // The visible 26dp circle and 14dp icon inside it stay small, and the icon
                        // has no description of its own, so screen readers announce only "Dismiss
                        // welcome".
                        Box(
                                contentAlignment = Alignment.Center,
                                modifier =
                                        AppComponents.pressable(Modifier.size(44.dp), onClick, false, 7)
                                                .semantics {
                                                    contentDescription = "Dismiss welcome"
                                                }
                        ) {
                            Box(
                                    modifier =
                                            Modifier.size(26.dp)
                                                    .clip(CircleShape)
                                                    .background(colors.cardRaised),
                                    contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                        imageVector = Icons.Filled.Close,
                                        contentDescription = null,
                                        modifier = Modifier.size(14.dp),
                                        tint = colors.textSecondary
                                )
                            }
                        }
                    }
                    Text(
                            look.brand.welcomeText ?: "",
                            modifier = Modifier.padding(end = 10.dp),
                            color = colors.textPrimary,
                            style = TypeScale.bodyLarge
                    )
                }
}

/**
 * Shared prompt layout. The top row holds a leading visual slot and a title/body column that takes
 * the remaining width. The bottom row holds an optional action and a text button that calls
 * onPrimary. Callers pass their dismiss handler as onPrimary.
 */
@Composable
internal fun promptCard(
    content: @Composable () -> Unit,
    title: String,
    body: String,
    onPrimary: () -> Unit,
    primaryLabel: String = "Not now",
    action: (@Composable () -> Unit)?
) {
    
                val colors = ColorSchemes.localColorScheme.current
                Column(
                        modifier =
                                Modifier.fillMaxWidth()
                                        .clip(ActionMenuDefaults.cardShape)
                                        .background(colors.card)
                                        .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    Row(
                            horizontalArrangement = Arrangement.spacedBy(14.dp),
                            verticalAlignment = Alignment.CenterVertically
                    ) {
                        content()
                        Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(3.dp)
                        ) {
                            Text(title, color = colors.textPrimary, style = TypeScale.titleMedium)
                            Text(body, color = colors.textSecondary, style = TypeScale.bodySmall)
                        }
                    }
                    Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With an action, the action takes all free width and the primary button
                        // trails it. Without one, the Spacer pushes the lone primary button to the
                        // right edge.
                        if (action != null) {
                            Box(modifier = Modifier.weight(1f)) { action() }
                        } else {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                        // The primary button is muted (textSecondary) when an action sits beside
                        // it, and uses the accent colour only when it is the sole control.
                        AppComponents.TextActionButton(
                                label = primaryLabel,
                                onClick = onPrimary,
                                color = if (action != null) colors.textSecondary else colors.accent,
                                textStyle =
                                        FontStyles.withWeight(
                                                TypeScale.bodySmall,
                                                FontWeight.Medium
                                        )
                        )
                    }
                }
}

/**
 * Prompt that offers to switch the app icon to the gym's icon. With changed true it becomes a
 * confirmation: a different title and body, the label "Done" and no action button.
 */
@Composable
internal fun appIconPrompt(
    look: GymBrandLook,
    currentIconId: String?,
    changed: Boolean,
    onAdd: () -> Unit,
    onDismiss: () -> Unit
) {
    
                val colors = ColorSchemes.localColorScheme.current
                // Nothing is drawn when the brand's icon id has no catalog entry.
                val gymEntry = AppIconCatalog.find(look.brand.iconId) ?: return
                // When the current icon id is null or unknown, the preview falls back to the
                // "lime" catalog entry as the active icon.
                val activeEntry = AppIconCatalog.find(currentIconId) ?: AppIconCatalog.find("lime")!!
                // The preview goes from the gym's icon to the active one, with morphed following
                // changed.
                promptCard(
                    content = {
                            MorphedIconPreview(
                                fromIcon = gymEntry,
                                toIcon = activeEntry,
                                morphed = changed,
                                colors = colors
                            )
                        },
                    title = if (changed) "Your icon is changed" else "Match your app icon to ${look.brand.appName}",
                    body =
                        if (changed) "If it left your home screen, add it back from your app list."
                        else
                            "${look.brand.appName} picked the ${gymEntry.label.lowercase(
                                Locale.ROOT
                            )} icon.",
                    onPrimary = onDismiss,
                    primaryLabel =
                        if (changed) "Done" else "Not now",
                    action =
                        if (changed) null else {
                                {
                                    // The transparent container and 2dp horizontal padding make
                                    // this button look like a text link beside the primary button,
                                    // within a 34dp row height.
                                    Button(
                                            onClick = onAdd,
                                            colors =
                                                    ButtonDefaults.buttonColors(
                                                            containerColor =
                                                                    Color.Transparent
                                                    ),
                                            shape = RoundedCornerShape(10.dp),
                                            contentPadding =
                                                    PaddingValues(
                                                            horizontal = 2.dp,
                                                            vertical = 0.dp
                                                    ),
                                            modifier = Modifier.height(34.dp)
                                    ) {
                                        Text(
                                                "Change icon",
                                                style =
                                                        FontStyles.withWeight(
                                                                TypeScale.bodySmall,
                                                                FontWeight.Medium
                                                        ),
                                                color = colors.textSecondary
                                        )
                                    }
                                }
                            }
                )
}

/**
 * Prompt offering a home-screen shortcut that shows the gym logo. It keeps promptCard's default
 * primary label "Not now", and the action button calls onAdd.
 */
@Composable
fun addToHomeScreen(
    look: GymBrandLook,
    onAdd: () -> Unit,
    onDismiss: () -> Unit
) {
    
                // Colours are read inside the action lambda because that lambda is its own
                // composable scope, invoked later by promptCard.
                promptCard(
                    content = { LogoSquareIcon(look = look) },
                    title = "Add ${look.brand.appName} to your home screen",
                    body = "An icon with your gym's logo that opens the app.",
                    onPrimary = onDismiss,
                    action =
                        {
                            val colors = ColorSchemes.localColorScheme.current
                            Button(
                                    onClick = onAdd,
                                    colors =
                                        ButtonDefaults.buttonColors(
                                            containerColor = Color.Transparent
                                        ),
                                    shape = RoundedCornerShape(10.dp),
                                    contentPadding =
                                        PaddingValues(
                                            horizontal = 2.dp,
                                            vertical = 0.dp
                                        ),
                                    modifier = Modifier.height(34.dp)
                            ) {
                                Text(
                                        "Add to home screen",
                                        style =
                                            FontStyles.withWeight(
                                                TypeScale.bodySmall,
                                                FontWeight.Medium
                                            ),
                                        color = colors.textSecondary
                                )
                            }
                        }
                )
}

/**
 * Chooses and shows at most one branding prompt for an active membership in a gym whose look is
 * applied. Each dismiss flag is a persisted boolean collected as lifecycle-aware state, so a
 * dismissal written elsewhere removes the card on the next recomposition.
 */
@Composable
fun GymBrandPrompts(membership: GymMembership) {
    
                // Both early returns happen before any state is created, so members of unbranded
                // gyms and non-active members never read preferences or query the icon.
                val look = findGymLook(membership.gym.id) ?: return
                if (membership.status != GymMemberStatus.Active) return
                val context = LocalContext.current
                val inspection = LocalInspectionMode.current
                val welcomeDismissed by
                    AppServices.prefs.booleanFlow(welcomeDismissKey(look), false).collectAsStateWithLifecycle()
                // The icon-card key includes the gym id, lowercased with Locale.ROOT, and the
                // brand icon id. If the brand switches to a new icon, the key changes and the card
                // is offered again. For example, gym "GymA" with icon "x" gives
                // "brandIconCardDismissed.gyma.x".
                val iconCardDismissed by
                    AppServices.prefs.booleanFlow(
                        "brandIconCardDismissed.${look.brand.gymId.lowercase(Locale.ROOT)}.${look.brand.iconId}", false
                    ).collectAsStateWithLifecycle()
                // The shortcut key is per gym only, so one dismissal holds even if the brand icon
                // changes.
                val shortcutCardDismissed by
                    AppServices.prefs.booleanFlow(
                        "brandShortcutCardDismissed.${look.brand.gymId.lowercase(Locale.ROOT)}", false
                    ).collectAsStateWithLifecycle()
                // The State object is kept alongside its delegate because it is handed to
                // PasswordPromptContent, which needs the live holder rather than a snapshot value.
                val currentIcon = AppIconManager.currentIconFlow.collectAsStateWithLifecycle()
                val currentIconId by currentIcon
                // Keyed on Unit, so the icon is refreshed once each time this composable enters
                // composition. It is skipped in inspection mode, where no real context is
                // available.
                LaunchedEffect(Unit) {
                    if (!inspection) AppIconManager.refreshCurrentIcon(context)
                }
                // pendingIcon is held as a State object for the same reason as currentIcon, and
                // the local delegate reads it for prompt selection.
                val pendingIcon = remember { mutableStateOf<String?>(null) }
                var pendingIconId by pendingIcon
                // Pinned shortcuts are never offered in previews or where the launcher refuses them.
                val shortcutSupported =
                    remember {
                        // runCatching turns both a missing service, through the !! throw, and any
                        // exception from the query into false. The result is remembered, so it is
                        // computed only once per composition entry.
                        !inspection &&
                            runCatching {
                                    context.getSystemService(ShortcutManager::class.java)!!
                                        .isRequestPinShortcutSupported
                                }
                                .getOrDefault(false)
                    }
                // Priority order: Welcome, then the pass-through case, then Icon. Example: welcome
                // already dismissed, pendingIconId null, currentIconId equal to the brand icon,
                // shortcut supported and not dismissed, gives Shortcut. The same case with a
                // different current icon and the icon card not dismissed gives Icon. A non-null
                // pendingIconId always reaches Icon once Welcome is ruled out.
                val prompt =
                    when {
                        // Owners never see the welcome card, even when the brand defines welcome
                        // text.
                        look.brand.welcomeText != null &&
                            membership.role != GymRole.Owner &&
                            !welcomeDismissed -> BrandPrompt.Welcome
                        // Icon matching is not offered when the brand uses the "lime" icon id, the
                        // icon already matches, or the card was dismissed. Only the shortcut
                        // prompt can follow, and only when the launcher supports pinning.
                        pendingIconId == null &&
                            (look.brand.iconId == "lime" ||
                                currentIconId == look.brand.iconId ||
                                iconCardDismissed) ->
                            if (shortcutSupported && !shortcutCardDismissed) BrandPrompt.Shortcut else null
                        else -> BrandPrompt.Icon
                    }
                // When no prompt qualifies, the AnimatedContent is removed entirely rather than
                // animating to an empty state.
                if (prompt == null) return
                // The incoming card fades in over 300ms after a 120ms delay and slides in from 10%
                // of its width to the right over 380ms. The outgoing card fades out in 90ms and
                // slides 10% to the left over 260ms. For a 400px-wide card that is +40px in and
                // -40px out. The exit fade ends before the enter fade starts, so the two cards
                // never blend.
                AnimatedContent(
                    targetState = prompt,
                    label = "brandPrompt",
                    transitionSpec = {
                        (fadeIn(
                            animationSpec =
                                tween(
                                    durationMillis = 300,
                                    delayMillis = 120
                                )
                        ) +
                                slideInHorizontally(
                                    animationSpec = tween(380),
                                    initialOffsetX = { fullWidth -> fullWidth / 10 }
                                ))
                            .togetherWith(
                                fadeOut(
                                    animationSpec = tween(90)
                                ) +
                                    slideOutHorizontally(
                                        animationSpec = tween(260),
                                        targetOffsetX = { fullWidth -> -fullWidth / 10 }
                                    )
                            )
                    },
                    // The prompts and their actions are drawn by PasswordPromptContent, chosen
                    // by the prompt shown.
                    content = composableAs(remember(look, context) { PasswordPromptContent(look, context, currentIcon, pendingIcon) })
                )
}

/**
 * Compact inline welcome banner. It draws nothing when the brand has no welcome text, unlike
 * welcomeCard, which shows an empty body.
 */
@Composable
fun welcomeMessage(look: GymBrandLook, modifier: Modifier) {
    
                val welcomeText = look.brand.welcomeText ?: return
                val colors = ColorSchemes.localColorScheme.current
                // The caller's modifier is applied first, so its own size or padding comes before
                // the full-width fill, clip and background.
                Row(
                        modifier =
                                modifier.fillMaxWidth()
                                        .clip(RoundedCornerShape(12.dp))
                                        .background(colors.highlight)
                                        .padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                ) {
                    // The logo is drawn in the banner's highlight colour, the same colour as the
                    // background behind it.
                    AppComponents.GymLogo(
                            look,
                            size = 24,
                            color = colors.highlight,
                            contentDescription = null
                    )
                    Text(
                            welcomeText,
                            modifier = Modifier.weight(1f),
                            color = colors.textPrimary,
                            style = TypeScale.bodySmall
                    )
                }
}

/**
 * Brand header with a 56-unit logo beside the app name, limited to two lines, and a
 * caller-supplied subtitle slot stacked under it in a column that takes the remaining width.
 */
@Composable
fun brandHeader(
    look: GymBrandLook,
    subtitle: @Composable () -> Unit
) {
    
                val colors = ColorSchemes.localColorScheme.current
                Row(
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    AppComponents.GymLogo(
                            look,
                            size = 56,
                            contentDescription = null
                    )
                    Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text(
                                look.brand.appName,
                                color = colors.textPrimary,
                                maxLines = 2,
                                style =
                                        FontStyles.withWeight(
                                                TypeScale.displaySmall,
                                                FontWeight.SemiBold
                                        )
                        )
                        // subtitle is drawn inside the weighted column, so it shares the name's
                        // width and sits 4dp below it.
                        subtitle()
                    }
                }
}
