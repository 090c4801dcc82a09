/*
 * Builds two pieces of the TV layout editor: a drag handle per part and a frame per screen. The
 * handle passes the same shared state holders for layout, live order, drag flag, offset and
 * measured heights to its start, drag, end and cancel callbacks, so those callbacks work on common
 * state during one gesture. The screen frame runs a caller-supplied hit test on the slot list and
 * highlights itself only when the result names its own screen.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.desk.DeskContent
import com.ralnodor.app.feature.social.data.TVPart
import com.ralnodor.app.feature.social.data.TVScreenName
import icons.AppIcons
import app.theme.AppColors

/** Drag handle of one TV part in the layout editor; dragging starts after a long press. */
@Composable
internal fun PartDragHandle(
    enabled: Boolean,
    part: TVPart,
    currentLayout: State<List<TVPart>>,
    haptics: Haptics,
    currentOnChange: State<(List<TVPart>) -> Unit>,
    heights: HashMap<TVPart, Int>,
    liveOthers: MutableState<List<TVPart>>,
    dragging: MutableState<Boolean>,
    offset: MutableFloatState,
    colors: AppColors,
) {
    // The 44dp box is the touch target, and a disabled handle stays visible but is faded to 35%.
    Box(
        modifier = Modifier
            .size(44.dp)
            .alpha(if (enabled) 1f else 0.35f)
            .then(
                if (enabled) {
                    // Keying on part restarts the detector when the part changes, and layout and
                    // onChange are read through State, so the callbacks see their latest values
                    // without a restart.
                    Modifier.pointerInput(part) {
                        detectDragGesturesAfterLongPress(
                            onDragStart = PartDragStart(part, haptics, currentLayout, liveOthers, dragging, offset),
                            onDragEnd = PartDragStop(dragging, currentLayout, liveOthers, offset, currentOnChange, 0),
                            onDragCancel = PartDragStop(dragging, currentLayout, liveOthers, offset, currentOnChange, 1),
                            onDrag = PartDrag(part, haptics, offset, liveOthers, heights),
                        )
                    }
                } else {
                    // When disabled, no pointer input is attached, so the handle ignores gestures.
                    Modifier
                }
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The description names the part so accessibility services can say which part moves.
        Icon(
            imageVector = AppIcons.dragHandle(),
            contentDescription = "Drag to move ${part.title}",
            tint = colors.inkFaint,
            modifier = Modifier.size(22.dp),
        )
    }
}

/** One TV screen's frame, highlighted when [findScreen] picks this [screen]. */
@Composable
internal fun TVScreenSlot(
    findScreen: (ArrayList<TVPart>) -> ScreenHit?,
    slots: ArrayList<TVPart>,
    screen: TVScreenName,
    model: EditorModel,
    enabled: Boolean,
    onFirst: PartAction,
    items: List<TVPart>,
    onSecond: PartAction,
    content: @Composable () -> Unit,
    extras: List<TVPart>,
) {
    // The hit test runs on every composition, and null means no screen is hit.
    val hit = findScreen(slots)
    val selected = hit?.screen == screen
    var position = 0
    if (selected) {
        // Because screen is non-null, selected is true only when hit is non-null, so the assertion
        // holds, and an unselected frame keeps position 0.
        position = hit!!.position
    }
    ScreenFrame(selected, position) {
        DeskContent(screen, model, enabled, onFirst, items, onSecond, content, extras)
    }
}
