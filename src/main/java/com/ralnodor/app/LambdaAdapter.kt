/*
 * Turns one captured value and a fixed selector into a two-argument composable body. invoke treats
 * its first argument as the Composer and its second as the change flags, then branches on kind.
 * Every branch first decides whether the whole group can be skipped; if not, it casts captured to
 * the type that branch expects and emits one piece of UI from it. Because kind is set once at
 * construction, an instance always renders the same branch, and captured must match that branch's
 * cast or the cast throws during composition.
 */
package com.ralnodor.app

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.app.backend.GymBrand
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.feature.gym.screens.membershipColor
import com.ralnodor.app.feature.gym.screens.membershipLabel
import com.ralnodor.app.feature.program.picker.DraftSummary
import com.ralnodor.app.feature.program.plans.WorkoutPlan
import com.ralnodor.app.feature.program.ui.HeaderText as HintText
import com.ralnodor.app.feature.settings.exerciseRow
import com.ralnodor.app.feature.social.GymPickerRow
import com.ralnodor.app.ui.components.BrandMark
import com.ralnodor.app.ui.components.SharedStateHolder
import kotlin.Unit
import kotlin.collections.lastOrNull
import app.gym.model.GymMembership
import app.data2.WorkoutFull
import app.theme.FontStyles
import theme.LocalAppColors
import app.theme.TypeScale

// Composable content lambdas; [kind] selects which one runs with [captured].
class LambdaAdapter(val captured: Any?, val kind: Int) :
  Function2<Any?, Any?, Unit> {
  override fun invoke(p1: Any?, p2: Any?) {
    // Kinds 0 through 7 have their own branches; any other value falls through to the shared-state
    // branch at the end.
    when (kind) {
      0 -> {
        val c = p1 as Composer
        // The group is skipped only when the low two bits of the flags equal 2 and the composer
        // reports skipping. For example, flags 6 (binary 110) mask to 2 and may skip, while flags
        // 7 mask to 3 and always recompose.
        if (((p2 as Number).toInt() and 3) == 2 && c.skipping) c.skipToGroupEnd()
        else {
          val mode = PickerMode.Main
          // The remembered callback gets its own group, which is closed before DraftSummary is
          // called.
          c.startReplaceableGroup(2031455288)
          val rememberedValue = c.rememberedValue()
          val composer = Composer.Companion
          // Empty only on first composition. After that, the same no-op lambda instance is reused,
          // so DraftSummary never sees a new callback.
          val composer2 = if (rememberedValue == composer.Empty) {
            val value: () -> Unit = { }
            c.updateRememberedValue(value)
            value
          } else rememberedValue
          val lambda = composer2 as () -> Unit
          c.endReplaceableGroup()
          // DraftSummary receives the captured workout, the Main picker mode, the stable no-op
          // callback and null as its fourth argument.
          DraftSummary(
            (captured as WorkoutFull),
            mode,
            lambda,
            null,
            c,
            440
          )
        }
        return
      }
      // The captured value is the brand itself, and every other argument except 52f is null or
      // zero.
      1 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && c.skipping) c.skipToGroupEnd()
        else BrandMark(
          (captured as GymBrand),
          52f,
          null,
          0L,
          0L,
          0L,
          null,
          c,
          48,
          124
        )
        return
      }
      2 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && c.skipping) c.skipToGroupEnd()
        else drawComposable(c, 0) {
          // Both the label text and its colour come from the same captured membership, and the
          // style overrides only the weight and letter spacing of TypeScale.label.
          Text(
            membershipLabel((captured as GymMembership)),
            color = membershipColor((captured as GymMembership)),
            style = FontStyles.withWeight(TypeScale.label, androidx.compose.ui.text.font.FontWeight.W700)
              .copy(letterSpacing = 0.8.sp),
          )
        }
        return
      }
      3 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && c.skipping) c.skipToGroupEnd()
        else {
          // The string and the body style are read before the inner block, so that block only
          // captures them; the text colour is resolved from the current app colours.
          val s = (captured as String)
          val style = TypeScale.body
          drawComposable(c, 0) { Text(s, color = LocalAppColors.current.contentColor, style = style) }
        }
        return
      }
      4 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && c.skipping) c.skipToGroupEnd()
        else {
          val imageVector = (captured as ImageVector)
          drawComposable(c, 0) {
            // The icon has a null content description, so it is treated as decorative, and it is
            // drawn at a fixed 18dp in the theme content colour.
            Icon(imageVector, null, Modifier.size(18.dp), tint = LocalAppColors.current.contentColor)
          }
        }
        return
      }
      // The hint wording embeds the captured plan's name, so each plan gets its own sentence.
      5 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && c.skipping) c.skipToGroupEnd()
        else HintText(
          0,
          2,
          0L,
          c,
          "They get a note that you sent ${(captured as WorkoutPlan).name}, pick their own start date, and it goes on their Calendar. If they leave the gym, they lose the plan. Unticking someone takes it back."
        )
        return
      }
      6 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && c.skipping) c.skipToGroupEnd()
        else exerciseRow(
          (captured as ExerciseEntity),
          c,
          0
        )
        return
      }
      7 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && c.skipping) c.skipToGroupEnd()
        else {
          // Only the id and name of the captured gym context reach the picker row.
          val gymContext = (captured as GymContext)
          GymPickerRow(
            gymContext.gymId,
            gymContext.gymName,
            null,
            false,
            c,
            0,
            12
          )
        }
        return
      }
      else -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && c.skipping) c.skipToGroupEnd()
        else {
          // Emits nothing when SharedStateHolder holds no content lambda. The first argument tells
          // that content whether captured equals the last snapshot entry. An empty snapshot yields
          // null from lastOrNull, so that argument is false unless captured is itself null.
          val content = SharedStateHolder.current.value as Function3<Any?, Any?, Any?, Any?>?
          if (content != null) content.invoke(
            SharedStateHolder.snapshot.lastOrNull() == captured,
            c,
            0
          )
        }
        return
      }
    }
  }
}
