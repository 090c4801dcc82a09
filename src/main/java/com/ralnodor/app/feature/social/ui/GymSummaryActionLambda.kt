/*
 * Packs many small callbacks into one Function1 type, where kind selects the behaviour and first
 * and second are the values each branch captured. Each branch casts p1, first and second to the
 * types it expects, so a mismatched kind and argument throws ClassCastException. Most branches
 * forward data to callbacks, set semantics labels or layer properties, or build helper objects.
 * They return Unit, a value, or a Boolean for use as a predicate. Kinds 0 to 28 have their own
 * branches, and any other kind becomes a filter that drops only the first element equal to second.
 */
package com.ralnodor.app.feature.social.ui

import Y.b0
import io.ktor.client.a
import androidx.compose.ui.graphics.y
import androidx.compose.ui.graphics.u
import androidx.compose.ui.graphics.i
import androidx.compose.ui.graphics.h
import androidx.compose.ui.graphics.a
import androidx.compose.animation.core.d
import android.content.Context
import android.graphics.RectF
import android.view.OrientationEventListener
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import com.ralnodor.app.feature.calendar.CalendarCallbacks
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull
import sheets.PlateSelectorSheetCallbacks as PlateNotchSound
import app.lifting.BarOption
import app.lifting.Plate
import app.workout.report.HeroRef
import app.workout.report.LiftMetric
import app.workout.report.LoggedHeroScore
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.BlockSection
import com.ralnodor.app.data.model.WorkoutBlock
import com.ralnodor.app.feature.gym.WorkoutAudienceResolver
import com.ralnodor.app.feature.prs.ui.PrsPresenter
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.data.TVPart
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.waivers.WaiverDocument
import com.ralnodor.app.feature.social.waivers.WaiverRosterEntry
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.lifting.create
import com.ralnodor.app.feature.tools.lifting.UnitSetup
import com.ralnodor.app.feature.tools.timer.RotationListener
import com.ralnodor.app.feature.tools.ui.PlateCalculatorCallbacks
import com.ralnodor.app.feature.tools.ui.PlateCalculatorUi
import com.ralnodor.app.feature.workout.Haptics
import com.ralnodor.app.feature.workout.LastNote
import com.ralnodor.app.feature.workout.LivePRs
import com.ralnodor.app.feature.workout.SessionPR
import com.ralnodor.app.feature.workout.WorkoutItemEditor
import com.ralnodor.app.feature.workout.WorkoutLifecycleObserver
import com.ralnodor.app.feature.workout.WorkoutScreenCallbacks
import com.ralnodor.app.feature.workout.WorkoutSessionDisposable
import com.ralnodor.app.feature.workout.shouldRefreshPrs
import com.ralnodor.app.nav.WaiverSign
import com.ralnodor.app.ui.components.ConfigLambda
import com.ralnodor.app.ui.figures.ExerciseClip
import com.ralnodor.app.ui.figures.elapsedTime
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import io.ktor.http.HeadersBuilder
import io.ktor.http.Headers
import io.ktor.http.content.OutgoingContent
import io.ktor.util.StringValuesBuilder
import androidx.compose.ui.unit.Density

class GymSummaryActionLambda(
   val  kind: Int,
   val first: Any?,
   val second: Any?
): Function1<Any?,Any?>{
   /**
    * The return type depends on kind: Unit for side effects, a slide, a Boolean, a list, or a
    * constructed object.
    */
   override fun invoke(p1: Any?): Any? {
      return when(kind){
         0->{
            val timestamp = p1 as Long
            val lastTick = first as Ref.LongRef
            // Throttle updates to roughly 30 per second.
            if (timestamp - lastTick.element >= 33L) {
               // lastTick is shared between calls, so with lastTick at 1000 a tick at 1020 is
               // skipped and one at 1040 updates the state.
               lastTick.element = timestamp
               val time = ExerciseClip.elapsedTime()
               (second as MutableDoubleState).doubleValue = time
            }
            Unit
         }
         1->{
            val slides = p1 as List<*>
            // getOrNull gives null instead of throwing when the chosen index falls outside the
            // slide list.
            slides.getOrNull(currentSlideIndex(first as TVBoardState, second as MutableIntState, slides)) as TVSlide?
         }
         2->{
            val enabled = p1 as Boolean
            val layout = second as TVLayout
            // Same layout with only the fourth property replaced.
            val updated = layout.copy(layout.component1(), layout.component2(), layout.component3(), enabled)
            (first as (TVLayout) -> Unit)(updated)
            Unit
         }
         3->{
            // Low 32 bits of the packed size value.
            val measured = ((p1 as Y.j_2).packedValue and 0xffffffffL).toInt()
            (first as HashMap<TVPart, Int>).put(second as TVPart, measured)
            Unit
         }
         4->{
            val document = p1 as WaiverDocument
            val id = document.id
            val gym = second as GymContext
            val gymName = gym.gymName
            val gymId = gym.gymId
            // WaiverSign takes the document id first, then the gym id, then the gym name.
            val sign = WaiverSign(id, gymId, gymName)
            androidx.navigation.p_2.m(first as androidx.navigation.NavHostController, sign, null, 6)
            Unit
         }
         5->{
            val entry = p1 as WaiverRosterEntry
            val id = entry.userId
            (first as (androidx.navigation.NavHostController, String) -> Unit)(second as androidx.navigation.NavHostController, id)
            Unit
         }
         6->{
            val layer = p1 as androidx.compose.ui.graphics.GraphicsLayerScope
            val scale = first as MutableFloatState
            layer.h(scale.floatValue)
            layer.i(scale.floatValue)
            val offset = second as MutableState<*>
            // Both offset components are read from the state's current value on each call.
            layer.u(G.c_2.e((offset.value as androidx.compose.ui.geometry.Offset).packedValue))
            layer.y(G.c_2.f((offset.value as androidx.compose.ui.geometry.Offset).packedValue))
            Unit
         }
         7->{
            val rect = first as RectF
            val inset = 11f
            val density = second as Density
            // The point is moved in from the rect's right and bottom edges by density.b0(11) on
            // each axis, then rounded to whole numbers.
            val packed = io.ktor.util.pipeline.i.b((rect.right - density.b0(inset)).roundToInt(),
               (rect.bottom - density.b0(inset)).roundToInt())
            Y.h(packed)
         }
         8->{
            val context = first as Context
            val angle = second as MutableFloatState
            val listener: OrientationEventListener = RotationListener(context, angle)
            // On devices that cannot detect orientation the listener is never enabled, but it is
            // still handed on below.
            if (listener.canDetectOrientation()) {
               listener.enable()
            }
            androidx.activity.compose.b_2(listener, 12)
         }
         9->{
            val amount = p1 as Double
            // The unit name is read when the callback fires, so it reflects the latest state
            // value.
            val unitName = (second as MutableState<*>).value as String
            (first as (Double, String) -> Unit)(amount, unitName)
            Unit
         }
         10->{
            val semantics = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.g(semantics, "Total weight")
            val spokenName = (second as PlateCalculatorUi).plateSettings.unit.spokenName
            // With first "135" and a spokenName of "kilogram", the label reads "135 kilograms".
            androidx.compose.ui.semantics.s_2.l(semantics, (first as String) + " " + spokenName + "s")
            Unit
         }
         11->{
            val index = p1 as Int
            val bars = first as List<*>
            val size = bars.size
            val callbacks = second as PlateCalculatorCallbacks
            // Indices past the listed bars select the custom entry.
            if (index < size) {
               (callbacks.onBar as (Any?) -> Unit).invoke(bars[index] as BarOption)
            } else {
               callbacks.onCustomBar.invoke()
            }
            Unit
         }
         12->{
            val checked = p1 as Boolean
            ((first as PlateNotchSound).onTogglePlate as Function2<Any?, Any?, Any?>).invoke(second as Plate, checked)
            Unit
         }
         13->{
            val semantics = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            val displayText = (second as BlockScore).displayText
            // With first "Fran" and displayText "4:12", the label reads "Fran score logged, 4:12".
            androidx.compose.ui.semantics.s_2.g(semantics, (first as String) + " score logged, " + displayText)
            Unit
         }
         14-> {
            val score = p1 as BlockScore
            (first as (BlockScore)->Unit)(score)
            (second as ()->Unit)()
            Unit
         }
         15-> {
            val layer = p1 as androidx.compose.ui.graphics.GraphicsLayerScope
            val scale = first as androidx.compose.animation.core.Animatable<*, *>
            // Both calls read the first Animatable's current value, and the second Animatable's
            // value goes to a.
            layer.h((scale.d() as Number).toFloat())
            layer.i((scale.d() as Number).toFloat())
            layer.a(((second as androidx.compose.animation.core.Animatable<*, *>).d() as Number).toFloat())
            Unit
         }
         16-> {
            val entry = p1 as WorkoutItemFull
            val exercise = entry.exercise
            // Another completed item of the same exercise.
            (exercise?.id == first as String) && entry.item.isCompleted &&
               entry.item.id != (second as WorkoutItemFull).item.id
         }
         17-> {
            val semantics = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            val text = (second as LastNote).text
            // With first "Deadlift" and text "felt heavy", the label reads "Last time, Deadlift:
            // felt heavy".
            androidx.compose.ui.semantics.s_2.g(semantics, "Last time, " + (first as String) + ": " + text)
            Unit
         }
         18->{
            val semantics = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.g(semantics,
               (first as HeroRef).name + " score logged, " + (second as LoggedHeroScore).text)
            Unit
         }
         19->{
            val record = p1 as SessionPR
            val date = first as LocalDate
            val historyForIds = second as String
            // The record is logged before the celebration haptic fires.
            LivePRs.logNewPrs(listOf(record), date, historyForIds, "single")
            Haptics.celebrate()
            Unit
         }
         20->{
            val score = p1 as BlockScore
            (first as WorkoutScreenCallbacks).onSaveScore
               .invoke((second as WorkoutBlock).blockId, score)
            Unit
         }
         21->{
            val metric = p1 as LiftMetric
            // History loads only when the workout is non-null, shouldRefreshPrs returns true and a
            // presenter exists. Any other case returns an empty list.
            if ((first as WorkoutFull?)?.shouldRefreshPrs() == true) {
               val presenter = second as PrsPresenter?
               if (presenter != null) {
                  // This return leaves invoke directly with the presenter's result.
                  return presenter.loadHistory(metric.key)
               }
            }
            emptyList<Any?>()
         }
         22->{
            val text = p1 as String
            val editor = first as WorkoutItemEditor
            val forItemId = second as String
            // The text is saved only when the editor's current item matches forItemId and has
            // focus.
            if (forItemId == editor.getItemId() && editor.focusedItemId == editor.getItemId()) {
               val item = editor.currentItem
               if (item != null) {
                  // Notes are trimmed and capped at 500 characters.
                  val note = text.trim().take(500)
                  // An unchanged note skips the save.
                  if (note != item.memberNote) {
                     editor.saveItem(item.copy(memberNote = note), false, "your note")
                  }
               }
            }
            Unit
         }
         23-> {
            val editor = second as WorkoutItemEditor
            val observer = WorkoutLifecycleObserver(editor)
            val lifecycle = first as Lifecycle
            // The observer is added before it is handed on to c_2 along with the lifecycle and
            // editor.
            lifecycle.addObserver(observer)
            androidx.compose.animation.c_2(lifecycle, observer, editor, 5)
         }
         // p1 is ignored, and each call builds a new object from the captured id and resolver.
         24-> WorkoutSessionDisposable(first as String, second as WorkoutAudienceResolver)
         25-> {
            val score = p1 as BlockScore
            (first as WorkoutScreenCallbacks).onSaveScore
               .invoke((second as BlockSection).block.blockId, score)
            Unit
         }
         26-> {
            val config = p1 as io.ktor.client.HttpClientConfig<*>
            val configurators = second as ArrayList<*>
            val network = first as io.github.jan.supabase.network.KtorSupabaseHttpClient
            config.a(io.ktor.client.plugins.DefaultRequest.Plugin, io.github.jan.supabase.network.a_2(network, 0))
            config.a(io.ktor.client.plugins.contentnegotiation.ContentNegotiation, ConfigLambda(7))
            config.a(io.ktor.client.plugins.HttpTimeout, io.github.jan.supabase.network.a_2(network, 1))
            // Configurators supplied by the caller run in list order, after the three plugin
            // installs above.
            for (configure in configurators) {
               (configure as Function1<Any?, Any?>).invoke(config)
            }
            Unit
         }
         27-> {
            val builder: StringValuesBuilder = p1 as HeadersBuilder
            builder.appendAll(first as Headers)
            // Headers from first are appended before the content's own headers. A name found in
            // both keeps the values from each.
            builder.appendAll((second as OutgoingContent).headers)
            Unit
         }
         28-> {
            val setup = p1 as UnitSetup
            // first may be null and is passed through as is.
            PlateSettings.create(first as Int?, second as String, setup)
         }
         else -> {
            // This is the fallback for every kind not matched above.
            // Sequence.minus(element): only the first element equal to second is dropped.
            val removed = first as Ref.BooleanRef
            // For a sequence a, b, a with second equal to a, the first a returns false and is
            // dropped, while the later a returns true and is kept. The BooleanRef must be fresh
            // for each pass.
            if (!removed.element && p1 == second) {
               removed.element = true
               false
            } else {
               true
            }
         }
      }
   }



}
