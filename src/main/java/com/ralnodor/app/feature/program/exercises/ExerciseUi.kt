/*
 * Renders the exercise picker's pieces: tappable exercise tiles laid out in lazy-list rows, a
 * dialog for adding a custom exercise, and dialogs for watching or editing an exercise's video
 * link. Tiles take their selection count from the caller and send taps, removals, video edits and
 * deletes to the a_2 actions object. Every composable keeps only local remembered UI state, and
 * saving a new exercise goes to AppService. Video playback embeds a YouTube player in a WebView
 * when extractYouTubeId finds an ID and the page loads. Otherwise, or after a main-frame error,
 * the link is handed to the platform through openVideoLink.
 */
package com.ralnodor.app.feature.program.exercises

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import com.ralnodor.app.feature.program.exercises.ExerciseTileActions as a_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.ralnodor.app.AppContainer as AppGlobals
import com.ralnodor.app.data.AppService
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.data.model.normalizeVideoUrl
import com.ralnodor.app.feature.program.ui.ActionSheet
import com.ralnodor.app.feature.program.ui.Haptics
import com.ralnodor.app.feature.program.ui.CircleIconButton as IconCircleButton
import com.ralnodor.app.feature.program.ui.LabeledField
import com.ralnodor.app.feature.program.ui.SheetAction as MenuAction
import com.ralnodor.app.ui.components.AppBottomSheet
import com.ralnodor.app.ui.components.AppDialog
import com.ralnodor.app.ui.components.Header
import com.ralnodor.app.ui.components.pressable
import com.ralnodor.app.ui.figures.ExerciseFigure
import com.ralnodor.app.ui.figures.rememberExerciseFigure

import glyphs.FallbackExerciseGlyph
import glyphs.VideoGlyph
import icons.AddIcon
import icons.ImportedIcon
import icons.SelectedIcon
import marks.RemoveIcon

import app.theme.Dimens
import theme.LocalAppColors
import theme.Shapes
import app.theme.TypeScale
import theme.withWeight

import java.util.Locale

import kotlinx.coroutines.launch

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AddCustomExerciseContent(
    part: BodyPart?,
    mode: PickerMode,
    initialName: String,
    allowVideo: Boolean,
    onDismiss: () -> Unit,
) {
    val colors = LocalAppColors.current
    // remember has no key, so the field takes initialName only on first composition, and a later
    // initialName does not reset what the user typed.
    var name by remember { mutableStateOf(initialName) }
    var videoUrl by remember { mutableStateOf("") }
    // With no part supplied, the chip selection starts at Chest, while the original null part is
    // still passed on as suggestedPart.
    var selected by remember { mutableStateOf(part ?: BodyPart.Chest) }
    // This uses isBlank to match add()'s trim-then-empty guard, so a name of "   " keeps the
    // header's Add button disabled.
    val canAdd = !name.isBlank()

    // Trims the name, normalizes the trimmed video text, starts the save, then taps and dismisses
    // at once without waiting for the save to finish.
    fun add() {
        val cleaned = name.trim()
        if (cleaned.isEmpty()) return
        val normalizedUrl = normalizeVideoUrl(videoUrl.trim())
        // Copies the selection into a local so the coroutine saves the chip chosen at the moment
        // of the tap.
        val chosen = selected
        // The app-wide scope is used so the save is not cancelled when onDismiss removes this
        // content from composition; its outcome is not reported back here.
        AppGlobals.mainScope.launch {
            // Both the chip the user chose and the part the sheet was opened with are sent, and
            // the two differ when the user tapped another chip.
            AppService.findOrCreateCustomExercise(
                name = cleaned,
                part = chosen,
                videoURLString = normalizedUrl,
                mode = mode,
                suggestedPart = part,
            )
        }
        Haptics.tap()
        onDismiss()
    }

    Header(
        title = "Add Exercise",
        leftLabel = "Cancel",
        onLeft = onDismiss,
        rightLabel = "Add",
        onRight = ::add,
        rightEnabled = canAdd,
    )
    Column(
        c_2.n(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()))
            .padding(bottom = Dimens.xl),
        verticalArrangement = Arrangement.spacedBy(Dimens.lg),
    ) {
        LabeledField("Exercise Name") {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
        }
        // When allowVideo is false the field is hidden and videoUrl stays empty, so add()
        // normalizes an empty string.
        if (allowVideo) {
            LabeledField("Video (optional)", VideoFieldNote) {
                OutlinedTextField(
                    value = videoUrl,
                    onValueChange = { videoUrl = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                )
            }
        }
        LabeledField("Body Part") {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(Dimens.xs),
                verticalArrangement = Arrangement.spacedBy(Dimens.xs),
            ) {
                // One chip per BodyPart entry in declaration order; tapping sets selected, so
                // exactly one chip is highlighted at a time.
                BodyPart.entries.forEach { entry ->
                    val isSelected = entry == selected
                    Text(
                        entry.name,
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(if (isSelected) colors.card else colors.pageBg)
                            .clickable { selected = entry }
                            .padding(horizontal = Dimens.sm, vertical = Dimens.xs),
                        color = if (isSelected) colors.accent else colors.primaryText,
                        style = TypeScale.rowCaption,
                    )
                }
            }
        }
        Spacer(Modifier.height(Dimens.xs))
    }
}

@Composable
fun AddCustomExerciseSheet(
    part: BodyPart?,
    mode: PickerMode,
    initialName: String,
    allowVideo: Boolean,
    onDismiss: () -> Unit,
) {
    // The dialog's dismiss request and the header's Cancel both end in the same onDismiss.
    AppDialog(onDismissRequest = onDismiss) {
        AddCustomExerciseContent(part, mode, initialName, allowVideo, onDismiss)
    }
}

/**
 * count sets the look: 0 is plain, 1 gets accent colours, a border and a check icon, and 2 or more
 * shows a "×2"-style chip instead of the check.
 */
@Composable
fun ExerciseListItem(exercise: ExerciseEntity, count: Int, modifier: Modifier) {
    val colors = LocalAppColors.current
    val selected = count > 0
    val shape = Shapes.row
    Column(
        m0_2.b(modifier.fillMaxWidth(), 0f, 100f, 1)
            .clip(shape)
            .background(if (selected) colors.card else colors.pageBg)
            .then(if (selected) Modifier.border(1.5.dp, colors.accent, shape) else Modifier)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.sm),
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Box {
                // A drawn figure is looked up by exercise name; when none exists, a smaller 18dp
                // glyph rotated by -45° stands in for the 44dp figure.
                val figure = rememberExerciseFigure(exercise.name)
                if (figure != null) {
                    ExerciseFigure(exercise.name, if (selected) colors.accent else colors.accentMuted, colors.accentMuted, colors.accentMuted, Modifier.size(44.dp))
                } else {
                    Icon(
                        FallbackExerciseGlyph,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp).rotate(-45f),
                        tint = if (selected) colors.accent else colors.accentMuted,
                    )
                }
                // Custom exercises get a small badge nudged past the top-right corner; which icon
                // it shows depends on whether importedFromName is set.
                if (exercise.isCustom) {
                    Box(
                        Modifier
                            .align(Alignment.TopEnd)
                            .offset(10.dp, (-8).dp)
                            .clip(CircleShape)
                            .background(colors.warmTint)
                            .padding(3.dp),
                    ) {
                        Icon(
                            if (exercise.importedFromName == null) app.icons.c_2.h() else ImportedIcon,
                            contentDescription = null,
                            modifier = Modifier.size(11.dp),
                            tint = colors.warm,
                        )
                    }
                }
            }
            Spacer(Modifier.weight(1f))
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This is the same normalizeVideoUrl check ExerciseTile uses for its Watch Now
                // entry, so the glyph and that entry appear together.
                if (normalizeVideoUrl(exercise.videoURLString) != null) {
                    Icon(
                        VideoGlyph,
                        contentDescription = "Has a video",
                        modifier = Modifier.size(15.dp),
                        tint = colors.accent,
                    )
                }
                // For count 3 this shows "×3"; for count 1 the else branch shows the check icon.
                if (count > 1) {
                    Text(
                        "×$count",
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(colors.warmTint)
                            .padding(horizontal = 7.dp, vertical = 2.dp),
                        color = colors.warm,
                        maxLines = 1,
                        style = TypeScale.micro.withWeight(FontWeight.W800).copy(fontFeatureSettings = "tnum"),
                    )
                } else if (selected) {
                    Icon(SelectedIcon, contentDescription = null, modifier = Modifier.size(19.dp), tint = colors.accent)
                }
            }
        }
        Text(
            exercise.name,
            color = if (selected) colors.accent else colors.primaryText,
            style = TypeScale.md.withWeight(FontWeight.W700),
        )
    }
}

/**
 * Wraps ExerciseListItem with gestures: a tap adds one, a long press opens a menu, and an overlaid
 * button removes one; deletion needs a second confirmation sheet.
 */
@Composable
fun ExerciseTile(exercise: ExerciseEntity, count: Int, actions: a_2, modifier: Modifier) {
    var showMenu by remember { mutableStateOf(false) }
    var confirmDelete by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val videoUrl = normalizeVideoUrl(exercise.videoURLString)
    // A long press opens the menu only when it would list at least one entry.
    val hasMenu = actions.a || videoUrl != null || exercise.isCustom
    Box(modifier) {
        val onTap = { actions.addOne(exercise) }
        // Passing null when the menu would be empty leaves tapOrLongPress with no long-press
        // handler.
        val onLongPress: (() -> Unit)? = if (hasMenu) {
            { showMenu = true }
        } else {
            null
        }
        ExerciseListItem(exercise, count, Modifier.fillMaxSize().tapOrLongPress(onLongPress, onTap))
        // The remove button shows only while the exercise is counted, at the tile's bottom-right
        // corner.
        if (count > 0) {
            IconCircleButton(
                RemoveIcon,
                "Remove one",
                { actions.removeOne(exercise) },
                Modifier.align(Alignment.BottomEnd),
                28.dp,
                LocalAppColors.current.accent,
            )
        }
    }
    if (showMenu) {
        // Entries appear in a fixed order: edit video (when actions.a is true), Watch Now (when a
        // normalized link exists), then delete (custom exercises only).
        val items = buildList {
            if (actions.a) {
                add(
                    MenuAction(if (videoUrl == null) "Add a Video Link" else "Change the Video Link", false) {
                        actions.editVideo(exercise)
                    },
                )
            }
            if (videoUrl != null) {
                add(MenuAction("Watch Now", false) { openVideoLink(context, videoUrl) })
            }
            if (exercise.isCustom) {
                // Delete does not act directly; it raises the confirmation sheet below.
                add(MenuAction("Delete Exercise", true) { confirmDelete = true })
            }
        }
        ActionSheet(
            title = exercise.name,
            actions = items.map { it.title to it.onClick },
            onDismiss = { showMenu = false },
        )
    }
    if (confirmDelete) {
        // Only the confirmed Delete entry calls actions.delete.
        ActionSheet(
            title = "Delete \"${exercise.name}\"?",
            message = "Past workouts keep it. Its progress tracking stops.",
            actions = listOf(MenuAction("Delete", true) { actions.delete(exercise) }).map { it.title to it.onClick },
            onDismiss = { confirmDelete = false },
        )
    }
}

/**
 * Shows the exercise name above an embedded YouTube player, with a spinner until the first page
 * finishes; links with no readable video ID, or an embed whose main frame fails, get a button that
 * opens the link outside the app.
 */
@Composable
fun ExerciseVideoPlayer(url: String, exerciseName: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val colors = LocalAppColors.current
    // Keyed on url, so the ID is parsed again only when the link changes.
    val videoId = remember(url) { extractYouTubeId(url) }
    var loaded by remember { mutableStateOf(false) }
    var failed by remember { mutableStateOf(false) }
    val reloadKey by remember { mutableIntStateOf(0) }
    AppDialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.fillMaxWidth().padding(Dimens.md),
            verticalArrangement = Arrangement.spacedBy(Dimens.sm),
        ) {
            Text(exerciseName, color = colors.primaryText, style = TypeScale.md.withWeight(FontWeight.W700))
            // failed is remembered without a key, so after one main-frame error the dialog shows
            // the link button for as long as it stays open.
            if (videoId != null && !failed) {
                Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f), contentAlignment = Alignment.Center) {
                    // A finished load hides the spinner; an error sets failed, which drops the web
                    // view from composition and so runs its onRelease destroy.
                    ReloadableVideoWebView("https://www.youtube.com/embed/$videoId", reloadKey) { ok ->
                        if (ok) loaded = true else failed = true
                    }
                    if (!loaded) {
                        CircularProgressIndicator(color = colors.accent)
                    }
                }
            } else {
                // No playable embed: hand the link to the platform instead.
                TextButton(onClick = {
                    openVideoLink(context, url)
                    onDismiss()
                }) {
                    Text(url, color = colors.accent, style = TypeScale.rowCaption)
                }
            }
        }
    }
}

/**
 * Edits an exercise's video link in a bottom sheet, deriving the blank flag, video ID and
 * normalized link from the current text on each recomposition.
 */
@Composable
fun ExerciseVideoSheet(exercise: ExerciseEntity, onDismiss: () -> Unit) {
    val colors = LocalAppColors.current
    // A stored null link starts the field as an empty string.
    val urlState = remember { mutableStateOf(exercise.videoURLString ?: "") }
    val status = remember { mutableStateOf(EmbedCheck.Idle) }
    val link = urlState.value
    val blank = link.isBlank()
    // The ID is read from the trimmed text, while normalizeVideoUrl below receives the untrimmed
    // text.
    val videoId = if (blank) null else extractYouTubeId(link.trim())

    // An empty field removes the link; a web link is saved once it is seen to play in the app, or
    // the user chooses to use it anyway.
    AppBottomSheet(
        onDismiss = onDismiss,
        content = composableAs(VideoSheetContent(onDismiss as kotlin.jvm.functions.Function0<Unit>, videoId, exercise, colors, blank, normalizeVideoUrl(link), urlState, status)),
    )
}

@Composable
fun CenteredCaption(text: String) {
    // Full-width, centred, muted caption text.
    Text(
        text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.md, vertical = Dimens.xs),
        color = LocalAppColors.current.accentMuted,
        textAlign = TextAlign.Center,
        style = TypeScale.rowCaption,
    )
}

/**
 * Empty-search state; the search text is quoted as given, and tapping the row calls onAddCustom.
 */
@Composable
fun NoExercisesFound(searchText: String, onAddCustom: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    Column(
        modifier.fillMaxWidth().padding(top = 40.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.sm),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            "No exercises found",
            color = colors.accentMuted,
            style = TypeScale.rowLabel.withWeight(FontWeight.W600),
        )
        Row(
            Modifier.pressable(onAddCustom).padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(AddIcon, contentDescription = null, modifier = Modifier.size(16.dp), tint = colors.accent)
            Text(
                "Add \"$searchText\" as a new exercise",
                color = colors.accent,
                style = TypeScale.rowLabel.withWeight(FontWeight.W700),
            )
        }
    }
}

/**
 * The url is read only in the factory, and there is no update block, so a later url value is not
 * loaded into an existing view; the WebView is destroyed on release.
 */
@Composable
fun VideoWebView(url: String) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                loadUrl(url)
            }
        },
        modifier = Modifier.fillMaxSize(),
        onRelease = { view -> view.destroy() },
    )
}

// Reloads the page whenever reloadKey changes; onLoaded reports whether the page came up.
@Composable
fun ReloadableVideoWebView(url: String, reloadKey: Int, onLoaded: (Boolean) -> Unit) {
    // Starts at -1 so the first update loads the page for any reloadKey other than -1.
    var loadedKey by remember { mutableIntStateOf(-1) }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                // The client reports the page's outcome through onLoaded, whose callback in
                // ExerciseVideoPlayer sets loaded or failed.
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        onLoaded(true)
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?,
                    ) {
                        // Only main-frame errors count; a failing subresource such as an image
                        // leaves the page reported as loaded.
                        if (request?.isForMainFrame == true) onLoaded(false)
                    }
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        onRelease = { view -> view.destroy() },
        update = { view ->
            if (loadedKey != reloadKey) {
                // update runs on recomposition; comparing keys stops a reload on every pass, and a
                // changed url alone, with the same reloadKey, triggers no reload.
                loadedKey = reloadKey
                view.loadUrl(url)
            }
        },
    )
}

/**
 * Opens the link with ACTION_VIEW; runCatching drops any exception from startActivity, such as
 * when no app handles the link, so the user sees nothing.
 */
fun openVideoLink(context: Context, url: String) {
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

fun LazyListScope.exerciseRows(
    exercises: List<ExerciseEntity>,
    columns: Int,
    count: (ExerciseEntity) -> Int,
    actions: a_2,
    keyPrefix: String = "ex",
) {
    // chunked needs columns ≥ 1 and throws otherwise; exerciseColumnCount never returns less than
    // 1.
    val rows = exercises.chunked(columns)
    // Keys join the row's names after the prefix, e.g. "ex-Squat|Lunge"; a distinct keyPrefix
    // keeps keys apart when two lists of rows share one LazyList.
    items(
        rows.size,
        key = { index -> rows[index].joinToString("|", prefix = "$keyPrefix-") { it.name } },
    ) { index ->
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Dimens.sm)) {
            rows[index].forEach { exercise ->
                ExerciseTile(exercise, count(exercise), actions, Modifier.weight(1f))
            }
            // Pads a short last row with weighted spacers so its tiles keep the same width: 7
            // exercises in 3 columns give rows of 3, 3 and 1, and the last row gets 2 spacers.
            repeat(columns - rows[index].size) {
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * A when expression over an enum with no else must list every entry, so adding a BodyPart entry
 * will not compile until it has a symbol name; several parts share a name.
 */
fun BodyPart.iconName(): String = when (this) {
    BodyPart.Back, BodyPart.LowBack -> "figure.rower"
    BodyPart.Biceps -> "dumbbell.fill"
    BodyPart.Chest, BodyPart.Quads, BodyPart.OlympicLifts -> "figure.strengthtraining.traditional"
    BodyPart.Forearms -> "hand.raised.fill"
    BodyPart.Neck, BodyPart.Adductors -> "figure.cooldown"
    BodyPart.Shoulders -> "figure.boxing"
    BodyPart.Traps, BodyPart.FullCore -> "figure.strengthtraining.functional"
    BodyPart.Triceps -> "dumbbell"
    BodyPart.Abductors -> "figure.step.training"
    BodyPart.Calves -> "figure.stairs"
    BodyPart.Feet -> "shoeprints.fill"
    BodyPart.FullLegs, BodyPart.Glutes -> "figure.cross.training"
    BodyPart.Hamstrings -> "figure.flexibility"
    BodyPart.HipFlexors -> "figure.walk.motion"
    BodyPart.Tibialis -> "figure.taichi"
    BodyPart.Abs -> "figure.core.training"
    BodyPart.Obliques -> "figure.dance"
    BodyPart.Conditioning -> "flame.fill"
    BodyPart.PowerExplosiveness -> "bolt.fill"
    BodyPart.TotalBody -> "figure.mixed.cardio"
}

// How many tiles of at least minCell fit in width, with the grid gap between them; never fewer than one.
fun exerciseColumnCount(width: Dp, minCell: Dp = 104.dp): Int {
    val gap = Dimens.sm
    // Adding one gap to the width accounts for n tiles having only n-1 gaps. With an 8dp gap,
    // 340dp gives 348/112 ≈ 3.1, so 3 columns, while 50dp gives 0, raised to 1.
    return maxOf(1, ((width + gap) / (minCell + gap)).toInt())
}

// A video ID is 6 to 24 letters, digits, '-' or '_'.
fun isValidYouTubeId(id: String): Boolean {
    // For example, "abc" is rejected for length before any characters are checked.
    if (id.length !in 6..24) return false
    // isLetterOrDigit accepts any Unicode letter or digit, not just ASCII.
    return id.all { it.isLetterOrDigit() || it == '-' || it == '_' }
}

// Reads the video ID from youtu.be/ID, ?v=ID, or /shorts|embed|live|v/ID links; null for anything else.
fun extractYouTubeId(url: String): String? {
    // A link without a scheme, such as "youtu.be/abc123", parses with no host and returns null
    // here.
    val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return null
    val host = uri.host?.lowercase(Locale.ROOT) ?: return null
    if (!host.endsWith("youtube.com") && !host.endsWith("youtu.be")) return null
    val pathSegments: List<String> = uri.pathSegments ?: emptyList()
    if (host.endsWith("youtu.be")) {
        val first = pathSegments.firstOrNull()
        return if (first != null && isValidYouTubeId(first)) first else null
    }
    // The v parameter is tried first; an invalid value falls through to the path markers rather
    // than returning null.
    uri.getQueryParameter("v")?.takeIf { isValidYouTubeId(it) }?.let { return it }
    // For "/shorts/abc123" the marker is at index 0, and the segment at index 1 is returned if it
    // is a valid ID; a marker in the last segment yields null.
    val marker = pathSegments.indexOfFirst { it in setOf("shorts", "embed", "live", "v") }
    if (marker >= 0) {
        val next = marker + 1
        if (next < pathSegments.size && isValidYouTubeId(pathSegments[next])) {
            return pathSegments[next]
        }
    }
    return null
}
