/*
 * Renders one of several small Compose fragments used across the settings, social, waiver, timer
 * and workout-share screens, picking the fragment by the integer kind given at construction.
 * Callers use the instance as a plain three-argument function. invoke passes the composer to
 * drawComposable, which runs Content, and Content branches on kind. Each branch casts payload and
 * extra, and in some branches the receiver, to the types that branch expects. The constructor
 * arguments must therefore match the kind, or composing throws ClassCastException. No state is
 * kept beyond the three constructor values.
 */
package com.ralnodor.app.feature.settings

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RestoreFromTrash
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.SocialFeedUtils
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.ui.ListDivider
import com.ralnodor.app.feature.social.ui.PersonAvatar
import com.ralnodor.app.feature.social.ui.SpaceSettingsModel
import com.ralnodor.app.feature.social.waivers.HeaderWithAction
import com.ralnodor.app.feature.social.waivers.SigningForm
import com.ralnodor.app.feature.social.waivers.WaiverFormState
import com.ralnodor.app.feature.tools.timer.GymTimerEngine
import com.ralnodor.app.feature.tools.timer.drawMiniTimer as GymTimerOverlay
import com.ralnodor.app.feature.tools.ui.SelectableRow
import com.ralnodor.app.ui.components.actionButton
import com.ralnodor.app.ui.components.pressable
import icons.ActionIcons
import icons.AppIcons
import app.workout.report.SessionShareContent
import app.theme.AppColors
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale
import kotlin.math.min

/**
 * kind selects the branch in Content. Values 0 to 11 are matched explicitly, and any other value
 * falls through to the selectable-list branch.
 */
class SettingsContentRenderer(val kind: Int, val payload: Any?, val extra: Any?) : (Any?, Composer, Int) -> Unit {
    // Called as a plain three-argument function by composable lambdas: the compose compiler gives a
    // class that implements a composable function type no such bridge.
    override fun invoke(receiver: Any?, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content(receiver) }

    @Composable
    fun Content(receiver: Any?) {
        when (kind) {
            0 -> {
                // Trailing content for the coach policy row: the current policy label followed by
                // a chevron, both in the muted color.
                val state = payload as SettingsState; val colors = extra as AppColors
                Text(text = state.coachPolicy.label, color = colors.muted, style = TypeScale.bodyLarge)
                Icon(imageVector = ActionIcons.chevronForward(), contentDescription = null, modifier = Modifier.size(16.dp), tint = colors.muted)
            }
            1 -> {
                val callbacks = payload as SettingsCallbacks; val currentIcon = extra as State<*>
                // Reading value of the State during composition subscribes this fragment to it, so
                // the row recomposes when the chosen icon changes. The held value must be a String
                // or the cast fails.
                AppIconOptionRow(currentIcon.value as String, callbacks.onAppIcon)
            }
            2 -> {
                val callbacks = payload as SettingsCallbacks; val colors = extra as AppColors
                iconListItem(icon = Icons.Filled.RestoreFromTrash, title = "Recently Deleted", onClick = callbacks.onRecentlyDeleted, trailing = {
                    Icon(imageVector = ActionIcons.chevronForward(), contentDescription = null, modifier = Modifier.size(16.dp), tint = colors.muted)
                })
            }
            3 -> {
                val status = payload as ToolsStatus; val colors = extra as AppColors
                // Precedence is gym membership, then lifetime, then subscription. A gym member who
                // also owns a lifetime purchase therefore sees "Free with your gym".
                val label = when {
                    status.isGymMember -> "Free with your gym"
                    status.hasLifetime -> "Lifetime"
                    status.hasSubscription -> "Subscribed"
                    else -> "Locked"
                }
                // The color comes from isUnlocked, not from the branch that chose the label, so
                // label and color are decided by separate flags.
                Text(text = label, style = FontStyles.withWeight(TypeScale.bodySmall, FontWeight.SemiBold), color = if (status.isUnlocked) colors.accent else colors.muted)
            }
            4 -> {
                // The receiver must be a BoxWithConstraintsScope because the scaling below reads
                // its maxWidth and maxHeight.
                val attached = payload as SessionShareContent; val wcImg = extra as Bitmap?
                with(receiver as BoxWithConstraintsScope) {
                    // Scale the 360-wide template (taller when there are more than five rows) to fit the available space
                    val scale = min(maxWidth.value / 360f, maxHeight.value / (if (attached.rows.size > 5) 640f else 450f))
                    // Example: with maxWidth 300, maxHeight 600 and three rows, scale is
                    // min(300/360, 600/450) = min(0.833, 1.333) = 0.833, giving a 300 by 375 card.
                    // With six rows the height base becomes 640, scale stays 0.833 and the card is
                    // about 300 by 533. The semantics description includes the row count.
                    Box(modifier = Modifier.size((360f * scale).dp, ((if (attached.rows.size > 5) 640f else 450f) * scale).dp).shadow(12.dp, RoundedCornerShape(14.dp), ambientColor = Color.Black.copy(alpha = 0.2f), spotColor = Color.Black.copy(alpha = 0.2f)).clip(RoundedCornerShape(14.dp)).background(Color(-16119286)).semantics { contentDescription = "Workout card, ${attached.rows.size} rows" }) {
                        // Until a bitmap is supplied the card shows only its background color.
                        // Once supplied, the image is fitted inside it without cropping.
                        if (wcImg != null) {
                            Image(bitmap = wcImg.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                        }
                    }
                }
            }
            5 -> {
                val gymContext = payload as GymContext?; val navController = extra as NavController
                // A null gym context hides the button, as does one for which
                // SocialFeedUtils.canCreateGroup returns false.
                if (gymContext != null && SocialFeedUtils.canCreateGroup(gymContext)) {
                    actionButton(AppIcons.newGroup(), "New group", { navController.navigate(com.ralnodor.app.nav.ManageGroups) })
                }
            }
            6 -> {
                // Here the receiver is the list item itself rather than a layout scope.
                val person = receiver as SocialPerson; val onSelect = payload as (SocialPerson) -> Unit; val colors = extra as AppColors
                // The whole row is the tap target and keeps a height of at least 48dp.
                Row(modifier = Modifier.fillMaxWidth().pressable(onClick = { onSelect(person) }).defaultMinSize(minHeight = 48.dp).padding(horizontal = 14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = person.name, modifier = Modifier.weight(1f), color = colors.text, style = FontStyles.withWeight(TypeScale.bodyLarge, FontWeight.SemiBold))
                    // Staff get a COACH badge placed before the chevron, with a small gap after
                    // it.
                    if (person.isStaff) {
                        Text(text = "COACH", color = colors.accent, style = TypeScale.overline)
                        Spacer(modifier = Modifier.width(Dimens.small))
                    }
                    Icon(imageVector = ActionIcons.chevronRight(), contentDescription = null, modifier = Modifier.size(18.dp), tint = colors.muted)
                }
            }
            7 -> {
                val person = payload as SocialPerson; val colors = extra as AppColors
                // RowScope is required for the weight modifier used on the spacer below.
                with(receiver as RowScope) {
                    PersonAvatar(person.name, 30.dp, person.isMe)
                    Spacer(modifier = Modifier.width(Dimens.medium))
                    Text(text = person.name, color = colors.text, overflow = TextOverflow.Ellipsis, maxLines = 1, style = FontStyles.withWeight(TypeScale.bodyLarge, FontWeight.SemiBold))
                    if (person.isMe) {
                        Spacer(modifier = Modifier.width(Dimens.small))
                        Text(text = "YOU", color = colors.accent, style = TypeScale.overline)
                    }
                    // The weighted spacer pushes the Blocked and Paused labels to the end of the
                    // row. The name itself has no weight and is cut to one line with an ellipsis.
                    Spacer(modifier = Modifier.weight(1f))
                    if (person.blocked) {
                        Text(text = "Blocked", color = colors.muted, style = FontStyles.withWeight(TypeScale.caption, FontWeight.SemiBold))
                    }
                    // This gap is added before Paused even when Blocked is not shown.
                    if (person.paused) {
                        Spacer(modifier = Modifier.width(Dimens.small))
                        Text(text = "Paused", color = colors.warning, style = FontStyles.withWeight(TypeScale.caption, FontWeight.SemiBold))
                    }
                }
            }
            8 -> {
                val state = payload as SpaceSettingsModel; val colors = extra as AppColors
                // The label depends on whether the chat is the Everyone space, and it uses the
                // warning color to mark the action as leaving.
                Text(text = if (state.isEveryone) "Leave Everyone" else "Leave chat", style = TypeScale.bodyLarge, color = colors.warning)
            }
            9 -> {
                val form = payload as WaiverFormState; val onChange = extra as (WaiverFormState) -> Unit
                // Each edit reports a copy of the form with only that field replaced. The shown
                // value is read from payload, so an edit appears only once the renderer is built
                // again with the new form.
                HeaderWithAction(title = "Title", value = form.name, onValueChange = { onChange(form.copy(name = it)) })
                ListDivider()
                HeaderWithAction(title = "Version", value = form.version, onValueChange = { onChange(form.copy(version = it)) })
            }
            10 -> {
                val form = payload as SigningForm; val colors = extra as AppColors
                Column(modifier = Modifier.padding(Dimens.large), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Both sentences use only the first word of the name, so the text refers to
                    // the person by the first word alone.
                    Text(text = "Hand the phone to ${form.firstWordOfName}'s parent or guardian.", style = FontStyles.withWeight(TypeScale.bodySmall, FontWeight.SemiBold), color = colors.text)
                    Text(text = "You're agreeing to this waiver for yourself and for ${form.firstWordOfName}. Read it before you sign.", style = TypeScale.labelLarge, color = colors.muted)
                }
            }
            11 -> {
                val engine = payload as GymTimerEngine?; val compositeOpt = extra as Array<GymTimerEngine?>
                // The payload engine takes priority. Otherwise the first array slot is used, and
                // nothing is drawn when both are null. An empty array throws at this index.
                val routeEngine = engine ?: compositeOpt[0]
                if (routeEngine != null) {
                    with(receiver as AnimatedVisibilityScope) {
                        // The overlay grows in from 60 percent scale and shrinks back to 60
                        // percent as the enclosing AnimatedVisibility shows or hides it.
                        GymTimerOverlay(routeEngine, Modifier.animateEnterExit(enter = scaleIn(initialScale = 0.6f), exit = scaleOut(targetScale = 0.6f)))
                    }
                }
            }
            else -> {
                // The list cast is unchecked, so a wrong element type fails only when a Triple is
                // destructured. onSelect receives the item's position in the list, starting at 0.
                val items = payload as List<Triple<String, String, Boolean>>; val onSelect = extra as (Int) -> Unit
                items.forEachIndexed { idx, (title, subtitle, selected) ->
                    SelectableRow(title = title, subtitle = subtitle, selected = selected, modifier = Modifier, onClick = { onSelect(idx) })
                }
            }
        }
    }
}
