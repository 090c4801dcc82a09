/*
 * Draws a 44dp drag-handle box whose pointer input runs a ReorderDragGesture. The gesture is built
 * from reorder state the caller passes in: the dragged key, the item list, the per-key item
 * heights, the offset float, the last index and the move callback. The handle keeps no state of
 * its own. The gesture reads and writes only those shared objects.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle

/** Extracted from [ReorderableRows]; the drag handle's gesture + layout scope. */
class DragHandleContent(
  val key: String,
  val haptic: HapticHelper,
  val isDragging: State<List<Any>>,
  val keySelector: (Any?) -> String,
  val itemHeights: HashMap<String, Int>,
  val offsetState: State<(Int, Int) -> Unit>,
  val lastIndex: MutableState<Any?>,
  val listState: MutableFloatState,
  val dragLabel: AppColors,
) : (Composer?, Int) -> Unit {
  /**
   * The composer must be non-null, or the !! assertion throws.
   */
  override fun invoke(dragComposer: Composer?, dragParam: Int) = drawComposable(dragComposer!!, dragParam) {
    Box(
      modifier = Modifier
        .size(44.dp)
        .pointerInput(
          key,
          remember(key, haptic, isDragging, keySelector, itemHeights, offsetState) {
            ReorderDragGesture(
              key,
              haptic,
              lastIndex,
              listState,
              isDragging,
              keySelector,
              itemHeights,
              offsetState
            ).let { gesture -> PointerInputEventHandler { gesture.run(this) } }
          }
        ),
      contentAlignment = androidx.compose.ui.Alignment.Center
    ) {
      // The 22dp icon sits centred in the larger 44dp box, so the touch area is bigger than the
      // glyph.
      Icon(
        imageVector = Icons.Filled.DragHandle,
        contentDescription = "Drag to reorder",
        modifier = Modifier.size(22.dp),
        tint = dragLabel.mutedIcon
      )
    }
  }
}
