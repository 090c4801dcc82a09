/*
 * Draws the social whiteboard for a published workout. Viewers who see every score get a
 * fist-bump-all bar; below it comes one card per scoring block with its ranked rows, turnout and
 * the viewer's own score. WorkoutWhiteboard builds the block list from the workout payload and
 * passes the same ScoreboardState, MyBlockScore and callbacks to each BlockSection. Each
 * BlockSection filters the shared rows to its block, sorts them and hands them to LeaderboardList,
 * which splits them into Rx and Scaled runs drawn by LeaderboardRow and WhiteboardBump. Bumping
 * and logging go out only through onBump, onBumpAll and onLogScore, and each bump call carries a
 * remembered PendingSelection that is also given to FistBumpAnimations.burstOrigin on the tapped
 * icon.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.WhiteboardRow
import com.ralnodor.app.feature.social.data.WorkoutUtils
import app.icons.VectorIcons
import theme.AppShapes
import app.theme.Dimens
import theme.LocalAppColors
import theme.CornerRadii as Radii
import app.theme.TypeScale
import com.ralnodor.app.theme.tabularNumbers
import theme.withWeight
import com.ralnodor.app.ui.components.Badge
import com.ralnodor.app.ui.components.FistBumpAnimations
import com.ralnodor.app.ui.components.PendingSelection
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.SymbolImage
import com.ralnodor.app.ui.components.SymbolSize
import com.ralnodor.app.ui.components.pressable

/**
 * Explains which members' scores the viewer can see.
 */
@Composable
fun PrivacyNote(
    canSeeAll: Boolean,
    modifier: Modifier = Modifier,
    bumpWarning: Boolean = false,
) {
    // Only canSeeAll decides the wording, and the note fills the available width with start
    // alignment.
    val text =
        if (canSeeAll) {
            "You see every score. Members see only the people who share their results."
        } else {
            "Members who keep their results private don't show up here."
        }
    Text(
        text = text,
        style = TypeScale.labelLarge,
        color = LocalAppColors.current.textSecondary,
        textAlign = TextAlign.Start,
        modifier = modifier.fillMaxWidth(),
    )
}

/**
 * Offers one button that bumps every other member's row on the board, or an "Everyone Bumped" line
 * once none are left. A row counts as bumpable only when it is not the viewer's and carries a ref,
 * which matches the rows WhiteboardBump makes tappable. When no row qualifies, nothing at all is
 * drawn.
 */
@Composable
fun BumpAllBar(
    state: ScoreboardState,
    onBumpAll: (PendingSelection) -> Unit,
) {
    // state.rows holds the rows of every block, so a member with scores in two blocks is counted
    // twice here.
    val bumpable = state.rows.filter { !it.isMe && it.ref != null }
    val unbumped = bumpable.count { !it.bumped }
    if (bumpable.isEmpty()) return
    val colors = LocalAppColors.current
    // Remembered so the button's click and the icon's burst origin share one PendingSelection
    // across recompositions.
    val pending = remember { PendingSelection() }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.sm),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // While a bump-all is in flight, the button stays and is disabled, even if unbumped has
        // already reached zero. For example, 5 bumpable rows with 2 unbumped show the button,
        // while 0 unbumped and not bumping shows the affirmation.
        if (unbumped <= 0 && !state.bumpingAll) {
            // Everyone's bumped — affirm it. Disappears the moment
            // someone new logs, since `unbumped` goes positive again.
            Row(
                modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 44.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SymbolImage(
                    name = "ralnodor.fistbump",
                    tint = colors.accent,
                    size = SymbolSize(20),
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    text = "Everyone Bumped",
                    style = TypeScale.bodySmall.withWeight(FontWeight.Medium),
                    color = colors.textSecondary,
                )
            }
        } else {
            SocialUiComponents.ActionButton(
                title = "Fist Bump All",
                isLoading = false,
                onClick = { onBumpAll(pending) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.bumpingAll,
                trailing = {
                    SymbolImage(
                        name = "ralnodor.fistbump",
                        modifier = FistBumpAnimations.burstOrigin(pending),
                        tint = colors.accent,
                        size = SymbolSize(20),
                    )
                },
            )
        }
        // The failure line appears under either branch whenever the state flag is set.
        if (state.bumpAllFailed) {
            Text(
                text = "Couldn't bump everyone. Try again.",
                style = TypeScale.labelLarge,
                color = colors.textSecondary,
            )
        }
    }
}

/**
 * The viewer's own score for a block, or a button to log one.
 */
@Composable
fun ScoreStatus(
    score: BlockScore?,
    title: String,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    // Both branches fire haptics.tap() on the host view before calling onClick.
    val haptics = SocialUiComponents.rememberHostView()
    // A logged score becomes a tappable summary that runs the same onClick as the log button, so
    // in BlockSection it still leads to onLogScore for this block.
    if (score != null) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 50.dp)
                    .clip(AppShapes.medium)
                    .background(colors.surface)
                    .pressable(
                        onClick = {
                            haptics.tap()
                            onClick()
                        },
                    ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                VectorIcons.arrowForward,
                contentDescription = null,
                tint = colors.positive,
                modifier = Modifier.size(18.dp),
            )
            Spacer(Modifier.width(Dimens.sm))
            // displayText comes from the score itself, and maxLines 1 keeps the summary to a
            // single line.
            Text(
                text = "Logged · ${score.displayText}",
                style = TypeScale.bodySmall.withWeight(FontWeight.SemiBold),
                color = colors.positive,
                maxLines = 1,
            )
        }
    } else {
        PrimaryButton(
            title = "Log Score",
            onClick = {
                haptics.tap()
                onClick()
            },
            icon = VectorIcons.editNote,
        )
    }
}

/**
 * One block's leaderboard: its ranked scores, who hasn't logged yet, and
 * the viewer's own score or a prompt to log it.
 */
@Composable
fun BlockSection(
    workout: PublishedWorkout,
    blockId: String,
    title: String,
    kind: BlockScoreKind,
    canSeeAll: Boolean,
    showsTurnout: Boolean,
    state: ScoreboardState,
    mine: MyBlockScore,
    onBump: (WhiteboardRow, PendingSelection) -> Unit,
    onLogScore: (
        String,
        String,
        BlockScoreKind,
    ) -> Unit,
) {
    val colors = LocalAppColors.current
    // Keeps only this block's rows, matching the block id while ignoring case, and sorts them with
    // BlockScore.sortByScore on each row's score. The selector lambda is remembered so the same
    // instance is passed on every recomposition.
    val rows =
        BlockScore
            .sortByScore(
                state.rows.filter { it.blockId.equals(blockId, ignoreCase = true) },
                remember { { row: WhiteboardRow -> row.score } },
            )
    // The turnout count in the subtitle and the not-logged list below both depend on turnout being
    // present.
    val turnout = state.turnout

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(AppShapes.large)
                .background(colors.card)
                .padding(Dimens.lg),
        verticalArrangement = Arrangement.spacedBy(Dimens.md),
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // With turnout shown, the card is titled by the workout and the block title moves
                // into the subtitle.
                Text(
                    text = if (showsTurnout) workout.title else title,
                    style = TypeScale.titleMedium.withWeight(FontWeight.SemiBold),
                    color = colors.textPrimary,
                )

                // With turnout, "4 of 6 logged" counts the recipients who
                // logged this block.
                val subtitle =
                    if (state.phase != ScoreboardState.Phase.Loaded && rows.isEmpty()) {
                        // Before the board has loaded, with no rows to count, there is no count:
                        // the subtitle is just the block title with turnout, or empty (and so
                        // hidden) without it.
                        if (showsTurnout) title else ""
                    } else {
                        val count =
                            when {
                                // Turnout counting needs at least one recipient; with none, this
                                // falls back to counting rows.
                                turnout != null && turnout.recipients.isNotEmpty() -> {
                                    // loggedByBlock is read with the lowercased block id, so only
                                    // lowercase keys match, and a missing key yields an empty
                                    // collection.
                                    val logged =
                                        turnout.loggedByBlock[blockId.lowercase()].orEmpty()
                                    // Intersecting drops loggers who are not recipients. For
                                    // example, recipients a to f with logged {a, b, c, d, x} give
                                    // 4.
                                    val loggedCount =
                                        logged.intersect(turnout.recipients).size
                                    "$loggedCount of ${turnout.recipients.size} logged"
                                }
                                // Without turnout, the count is the number of rows shown: 1 gives
                                // "1 score", while 0 or 3 give "0 scores" or "3 scores".
                                rows.size == 1 -> "1 score"
                                else -> "${rows.size} scores"
                            }
                        // With turnout, the block title and the count share one line, separated by
                        // a middle dot.
                        if (showsTurnout) "$title · $count" else count
                    }
                // An empty subtitle is left out entirely rather than drawn as a blank line.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        style = TypeScale.overline,
                        color = colors.textSecondary,
                    )
                }
            }

            Spacer(Modifier.width(Dimens.sm))
            // The badge names the block's score kind next to the title.
            Badge(
                text = kind.title,
                color = colors.badge,
            )
        }

        when {
            // Rows take precedence over phase, so rows already in state stay visible while a
            // reload is Loading or after it has Failed.
            rows.isNotEmpty() -> LeaderboardList(rows = rows, onBump = onBump)
            state.phase == ScoreboardState.Phase.Loading -> {
                Text(
                    text = "Loading scores…",
                    style = TypeScale.bodySmall,
                    color = colors.textSecondary,
                )
            }
            state.phase == ScoreboardState.Phase.Failed -> {
                Text(
                    text = "Couldn't load the scores. Pull down to try again.",
                    style = TypeScale.bodySmall,
                    color = colors.textSecondary,
                )
            }
            // On an empty board, a viewer who sees everything gets only the plain message, since
            // no log prompt is shown to them below.
            canSeeAll -> {
                Text(
                    text = "Nobody has logged a score yet.",
                    style = TypeScale.bodySmall,
                    color = colors.textSecondary,
                )
            }
            else -> {
                // Other viewers are told how to start the board. Without their own copy of the
                // workout the log prompt below is hidden, so they are pointed to the calendar
                // instead.
                Text(
                    text =
                        if (mine.hasCopy) {
                            "Nobody has logged a score yet. Log yours to start the board."
                        } else {
                            "Nobody has logged a score yet. Add the workout to your calendar " +
                                "to log yours."
                        },
                    style = TypeScale.bodySmall,
                    color = colors.textSecondary,
                )
            }
        }

        if (turnout != null) {
            // Takes the recipients minus those who logged this block and maps them to display
            // names. Recipients missing from names are dropped, and the names are sorted in
            // natural string order.
            val logged = turnout.loggedByBlock[blockId.lowercase()].orEmpty()
            val remaining =
                (turnout.recipients - logged)
                    .mapNotNull { turnout.names[it] }
                    .sorted()
            // The NOT LOGGED YET group appears only while at least one named recipient is left.
            if (remaining.isNotEmpty()) {
                Column(verticalArrangement = Arrangement.spacedBy(Dimens.xs)) {
                    Text(
                        text = "NOT LOGGED YET",
                        style =
                            TypeScale.labelSmall
                                .withWeight(FontWeight.SemiBold)
                                .copy(letterSpacing = TypeScale.labelCaps.letterSpacing),
                        color = colors.textSecondary,
                    )
                    Text(
                        text = remaining.joinToString(", "),
                        style = TypeScale.labelLarge,
                        color = colors.textSecondary,
                    )
                }
            }
        }

        // A viewer who sees every score gets no log prompt.
        if (!canSeeAll && mine.hasCopy) {
            // The viewer's score is found by a key match that ignores case, the same rule used for
            // the rows above; no match gives null, which switches ScoreStatus to its log button.
            ScoreStatus(
                score = mine.scores.entries.find { it.key.equals(blockId, ignoreCase = true) }?.value,
                title = title,
                onClick = {
                    onLogScore(blockId, title, kind)
                },
            )
        }
    }
}

/**
 * Draws an uppercased caps label followed by a divider line.
 */
@Composable
fun SectionHeader(
    text: String,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 28.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text.uppercase(),
            style =
                TypeScale.labelSmall
                    .withWeight(FontWeight.SemiBold)
                    .copy(letterSpacing = TypeScale.labelCaps.letterSpacing),
            color = colors.textSecondary,
        )
        Spacer(Modifier.width(Dimens.sm))
        // weight(1f) lets the 1 dp divider fill whatever width the label leaves.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .height(1.dp)
                    .background(colors.divider),
        )
    }
}

/** [SectionHeader] as restart code calls it: the changed flags and composer, then modifier and text. */
fun SectionHeader(changed: Int, composer: androidx.compose.runtime.Composer, modifier: Modifier, text: String) =
    androidx.compose.runtime.drawComposable(composer, changed) { SectionHeader(text, modifier) }

/**
 * The whole board for one workout: one section per block that produces
 * a score.
 */
@Composable
fun WorkoutWhiteboard(
    workout: PublishedWorkout,
    canSeeAll: Boolean,
    showsTurnout: Boolean,
    state: ScoreboardState,
    mine: MyBlockScore,
    onBump: (WhiteboardRow, PendingSelection) -> Unit,
    onBumpAll: (PendingSelection) -> Unit,
    onLogScore: (
        String,
        String,
        BlockScoreKind,
    ) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Sections are rebuilt from the payload only when workout changes. Blocks without a kind are
    // dropped here, so only scoring blocks get a card.
    val sections =
        remember(workout) {
            WorkoutUtils
                .buildSections(workout.payload)
                .filter { it.blockKind != null }
        }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.lg),
    ) {
        // Bump-all is offered only to viewers who see every score.
        if (canSeeAll) {
            BumpAllBar(state = state, onBumpAll = onBumpAll)
        }
        // Sections without a block are also skipped, and a section without its own title falls
        // back to the kind's title.
        sections.forEach { part ->
            val block = part.block ?: return@forEach
            val kind = part.blockKind ?: return@forEach
            BlockSection(
                workout = workout,
                blockId = block.id,
                title = part.title ?: kind.title,
                kind = kind,
                canSeeAll = canSeeAll,
                showsTurnout = showsTurnout,
                state = state,
                mine = mine,
                onBump = onBump,
                onLogScore = onLogScore,
            )
        }
    }
}

/**
 * Shows a fist-bump pill with the row's bump count. It is tappable for other members' rows when
 * onBump is given, and it pops when the row turns bumped.
 */
@Composable
fun WhiteboardBump(
    row: WhiteboardRow,
    onBump: ((WhiteboardRow, PendingSelection) -> Unit)?,
) {
    // Rows without a ref have nothing to bump.
    if (row.ref == null) return
    val haptics = SocialUiComponents.rememberHostView()
    // The same pending is passed to onBump and to the icon's burstOrigin, so both refer to one
    // selection.
    val pending = remember { PendingSelection() }
    val scale = remember { Animatable(1f) }
    // A local copy of the bumped flag, seeded from the row, records whether the pop has already
    // played. A row that is already bumped when first shown starts true and never pops.
    val bumped = remember { mutableStateOf(row.bumped) }

    // Restarts whenever row.bumped changes. Unbumping resets the flag and the scale at once, while
    // bumping plays 1 to 1.25 over 150 ms, down to 0.9 over 100 ms, then springs back to 1.
    LaunchedEffect(row.bumped) {
        if (!row.bumped) {
            bumped.value = false
            scale.snapTo(1f)
            return@LaunchedEffect
        }
        // Skips the pop when it has already played for the current bumped state.
        if (bumped.value) return@LaunchedEffect
        bumped.value = true
        scale.snapTo(1f)
        scale.animateTo(1.25f, animationSpec = tween(150))
        scale.animateTo(0.9f, animationSpec = tween(100))
        scale.animateTo(1f, animationSpec = spring(stiffness = 300f))
        // row is the one captured when this effect started, so this writes back the bumped value
        // the effect was launched for.
        bumped.value = row.bumped
    }

    // Only other members' rows with a callback are tappable.
    val canBump = !row.isMe && onBump != null
    val bumps = row.bumps
    // Nothing is drawn for a row that can't be bumped and has no bumps, such as the viewer's own
    // row at 0; the viewer's row with 3 bumps shows a read-only 3.
    if (!canBump && bumps <= 0) return
    val colors = LocalAppColors.current
    // The tint follows row.bumped directly, not the local flag, so the colour changes as soon as
    // the row does.
    val tint = if (row.bumped) colors.accent else colors.textSecondary

    // The outer row keeps a 44 dp touch height around the 30 dp pill.
    Row(
        modifier =
            (
                if (canBump) {
                    Modifier.pressable(
                        onClick = {
                            haptics.tap()
                            onBump?.invoke(row, pending)
                        },
                    )
                } else {
                    Modifier
                }
            ).defaultMinSize(minHeight = 44.dp)
                .padding(end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier =
                Modifier
                    .clip(CircleShape)
                    .background(if (row.bumped) colors.accentSoft else Color.Transparent)
                    .defaultMinSize(minHeight = 30.dp)
                    .padding(horizontal = Dimens.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SymbolImage(
                name = "ralnodor.fistbump",
                modifier = FistBumpAnimations.burstOrigin(pending).scale(scale.value),
                tint = tint,
                size = SymbolSize(22),
            )
            Spacer(Modifier.width(4.dp))
            // Zero bumps shows an empty label, while the 14 dp minimum width keeps room for the
            // count next to the icon.
            Text(
                text = if (bumps > 0) bumps.toString() else "",
                modifier = Modifier.widthIn(min = 14.dp),
                style = TypeScale.overline.withWeight(FontWeight.SemiBold).tabularNumbers,
                color = tint,
            )
        }
    }
}

/**
 * Draws one ranked line of rank, name, bump control and score value. The viewer's own row gets a
 * soft accent background, accent colours and a "(you)" suffix.
 */
@Composable
fun LeaderboardRow(
    row: WhiteboardRow,
    rank: Int,
    onBump: ((WhiteboardRow, PendingSelection) -> Unit)?,
) {
    val colors = LocalAppColors.current
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 44.dp)
                .clip(RoundedCornerShape(Radii.small))
                .background(if (row.isMe) colors.accentSoft else Color.Transparent)
                .padding(horizontal = Dimens.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "$rank",
            modifier = Modifier.widthIn(min = 22.dp),
            style = TypeScale.bodySmall.withWeight(FontWeight.Bold).tabularNumbers,
            color = if (row.isMe) colors.accent else colors.textSecondary,
        )
        Spacer(Modifier.width(Dimens.md))
        // weight(1f) gives the name the leftover width, pushing the bump control and score to the
        // end; long names are cut with an ellipsis.
        Text(
            text = if (row.isMe) "${row.name} (you)" else row.name,
            modifier = Modifier.weight(1f),
            style = TypeScale.bodySmall.withWeight(if (row.isMe) FontWeight.Bold else FontWeight.Medium),
            color = colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(Modifier.width(Dimens.sm))
        WhiteboardBump(row = row, onBump = onBump)
        Text(
            text = row.score.valueText,
            style = TypeScale.bodyMedium.withWeight(FontWeight.Bold).tabularNumbers,
            color = if (row.isMe) colors.accent else colors.textPrimary,
        )
    }
}

/**
 * Ranked whiteboard rows, with an Rx or Scaled header wherever the scaled
 * flag differs from the row before.
 */
@Composable
fun LeaderboardList(
    rows: List<WhiteboardRow>,
    onBump: ((WhiteboardRow, PendingSelection) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // lastScaled lasts only for this composition pass. A header goes above the first row and
        // above each row whose scaled flag differs from the one before, so Rx, Rx, Scaled, Rx
        // yields Rx, Scaled and Rx headers.
        var lastScaled: Boolean? = null
        rows.forEachIndexed { index, row ->
            val scaled = row.score.scaled
            if (index == 0 || lastScaled != scaled) {
                // Only headers after the first get top spacing, so the list starts flush with the
                // card.
                SectionHeader(
                    text = if (scaled) "Scaled" else "Rx",
                    modifier = Modifier.padding(top = if (index == 0) 0.dp else Dimens.sm),
                )
                lastScaled = scaled
            }
            // Ranks keep counting across headers, so in that example the Scaled row is rank 3 and
            // the last Rx row is rank 4.
            LeaderboardRow(row = row, rank = index + 1, onBump = onBump)
        }
    }
}
