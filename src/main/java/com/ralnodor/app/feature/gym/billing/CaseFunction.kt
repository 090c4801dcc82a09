/*
 * CaseFunction packs several unrelated one-argument callbacks into one class: the primary
 * constructor stores a case number and four captured values, and invoke casts those values and its
 * argument to the types that case expects before running it. The secondary constructors shuffle
 * their parameters into the four slots, so a caller's argument order differs from the slot order
 * read in invoke. Cases 0 and 9 return the value of their last call, the else branch covers every
 * index above 9, and all other cases return Unit. A caseIndex paired with the wrong captured
 * values fails with a ClassCastException at the first cast.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.animation.core.d
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.setContent
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import com.ralnodor.app.R
import com.ralnodor.app.feature.gym.checkin.DoorCheckIn
import com.ralnodor.app.feature.gym.checkin.processScan
import com.ralnodor.app.feature.gym.schedule.BookingRowItem
import com.ralnodor.app.feature.gym.schedule.BookingSectionItem
import com.ralnodor.app.feature.gym.schedule.GymSchedule
import com.ralnodor.app.feature.gym.schedule.MyBooking
import com.ralnodor.app.feature.gym.shifts.GymShifts
import com.ralnodor.app.feature.gym.shifts.PayPeriod
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.HapticHelper
import com.ralnodor.app.feature.prs.ui.sessions.SessionInputState
import com.ralnodor.app.feature.tools.ui.PlateLayout
import com.ralnodor.app.feature.tools.ui.ToolsContentLambda
import com.ralnodor.app.ui.components.InsetsDisposable
import com.ralnodor.app.ui.components.NoOpDisposable
import geometry.ChartPoint
import insets.ViewInsetsListener
import app.lifting.Placed
import io.ktor.client.request.HttpRequestData as RequestData
import scanner.GetCallback
import app.theme.AppColors
import app.AppHelpers
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.job
import okio.BufferedSource

/** Runs one of several small callbacks, chosen by [caseIndex], over the captured values. */
class CaseFunction(
    @JvmField val caseIndex: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes case 3 and puts shifts in first, fromState in second, toState in third and queryState
     * in fourth, which is the order case 3 reads them.
     */
    constructor(
        shifts: GymShifts?,
        queryState: MutableState<*>?,
        fromState: MutableState<*>?,
        toState: MutableState<*>?,
    ) : this(3, shifts, fromState, toState, queryState)

    /**
     * The case comes from index, so this constructor can build any case; text goes to first,
     * callback to second, valueState to third and flagState to fourth, so case 4 writes the text
     * into flagState and case 8 reads flagState as its pending Boolean.
     */
    constructor(
        text: String?,
        callback: Any?,
        flagState: MutableState<*>?,
        valueState: MutableState<*>?,
        index: Int,
    ) : this(index, text, callback, valueState, flagState)

    /**
     * Fixes case 1 with secondaryState in first, tertiaryState in second, scope in third and
     * primaryState in fourth, so processScan receives scope, primaryState, secondaryState,
     * tertiaryState in that order.
     */
    constructor(
        scope: CoroutineScope?,
        primaryState: MutableState<*>?,
        secondaryState: MutableState<*>?,
        tertiaryState: MutableState<*>?,
    ) : this(1, secondaryState, tertiaryState, scope, primaryState)

    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // Case 0 builds an observer from the flags, scope and suspend-block state, registers
            // it on the lifecycle owner in first, then passes owner and observer to E_2 and
            // returns its result.
            val observer = BrowserReturnObserver(
                second as BillingFlags,
                third as CoroutineScope,
                fourth as MutableState<suspend () -> Unit>,
            )
            val owner = first as LifecycleOwner
            owner.lifecycle.addObserver(observer)
            androidx.compose.animation.core.E_2(11, owner, observer)
        }
        1 -> {
            // Case 1 expects a GetCallback; when zzm yields null no scan runs and the case still
            // returns Unit.
            val barcodeValue = (p1 as GetCallback).result.barcode.zzm()
            if (barcodeValue != null) {
                processScan(
                    third as CoroutineScope,
                    fourth as MutableState<Boolean>,
                    first as MutableState<String?>,
                    second as MutableState<DoorCheckIn?>,
                    barcodeValue,
                )
            }
            Unit
        }
        2 -> {
            // Case 2 adds two entries to the lazy list in p1: a row for the booking, then a
            // section item that also receives the callback from fourth, so they appear in that
            // order.
            val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
            val schedule = third as GymSchedule
            val booking = first as MyBooking
            val colors = second as AppColors
            val rowItem = BookingRowItem(booking, colors, schedule, 1)
            androidx.compose.foundation.lazy.lazyItem(
                scope, null, androidx.compose.runtime.internal.a_2(rowItem, true, 1070805629), 3,
            )
            val callback = fourth as Function0<*>
            val sectionItem = BookingSectionItem(booking, callback, colors, 1)
            androidx.compose.foundation.lazy.lazyItem(
                scope, null, androidx.compose.runtime.internal.a_2(sectionItem, true, -1497589004), 3,
            )
            Unit
        }
        3 -> {
            // Case 3 always clears the query state to an empty string first; with an empty periods
            // list firstOrNull is null, so no period counts as current and the period's own from
            // and to are written.
            val period = p1 as PayPeriod
            (fourth as MutableState<Any?>).value = ""
            // The newest period clears the date filter instead of pinning it
            val current = period == (first as GymShifts).periods.firstOrNull()
            (second as MutableState<Any?>).value = if (current) null else period.from
            (third as MutableState<Any?>).value = if (current) null else period.to
            Unit
        }
        4 -> {
            (fourth as MutableState<Any?>).value = first as String
            (third as androidx.compose.runtime.MutableFloatState).floatValue = 0f
            (second as HapticHelper).performHaptic(0)
            Unit
        }
        5 -> {
            // Case 5 skips a step: the id is appended only when absent, so a repeated skip adds no
            // duplicate, and a session missing from the store is left alone while the input state
            // below is still reset.
            val step = p1 as PerformanceSessionStep
            (first as HapticHelper).performHaptic(3)
            val stepId = step.id
            val session = PerformanceSessionStore.findSession((second as PerformanceSession).id)
            if (session != null && session.skippedStepIds.none { it == stepId }) {
                PerformanceSessionStore.putSession(session.copy(skippedStepIds = session.skippedStepIds + stepId))
            }
            val inputState = third as SessionInputState
            val selectedStepId = inputState.selectedStepId
            // The selection is cleared only when the skipped step is the selected one; any other
            // selection survives.
            if (selectedStepId == step.id) {
                inputState.selectedStepId = null
            }
            inputState.updateInputStyle(null, fourth as PerformanceUnitSystem)
            inputState.inputText = ""
            Unit
        }
        6 -> {
            // Case 6 undoes a skip by filtering out every copy of the id, then selects the step,
            // leaves edit mode and adds one to the counter in fourth, which must hold an Int or
            // the cast fails.
            val step = p1 as PerformanceSessionStep
            (first as HapticHelper).performHaptic(3)
            val stepId = step.id
            val session = PerformanceSessionStore.findSession((second as PerformanceSession).id)
            if (session != null && session.skippedStepIds.any { it == stepId }) {
                PerformanceSessionStore.putSession(
                    session.copy(skippedStepIds = session.skippedStepIds.filter { it != stepId })
                )
            }
            val inputState = third as SessionInputState
            inputState.selectedStepId = step.id
            inputState.isEditing = false
            (fourth as MutableState<Any?>).value = ((fourth as MutableState<Any?>).value as Int) + 1
            Unit
        }
        7 -> {
            // Case 7 hit-tests a tap on the bar drawing after dividing both pixel coordinates by
            // density, e.g. (300, 150) at density 2 becomes (150, 75).
            val position = (p1 as ChartPoint).packed
            val pointerScope = first as androidx.compose.ui.input.pointer.PointerInputScope
            val v = AppHelpers.packFloats(
                ChartPoint.unpackX(position) / pointerScope.density,
                ChartPoint.unpackY(position) / pointerScope.density,
            )
            // The current value of the animatable in third is the vertical position the tap's y is
            // measured against.
            val y = ((third as androidx.compose.animation.core.Animatable<*, *>).d() as Number).toFloat()
            val plateLayout = second as PlateLayout

            // Measuring from halfSpan makes taps left and right of it give the same dx.
            val dx = Math.abs(ChartPoint.unpackX(v) - plateLayout.halfSpan)
            val maxLen = plateLayout.barHalfRadius + plateLayout.barSleeveLength
            val hit = 6f

            // Only taps on the sleeve, away from the collar and the bar end, can pick a plate
            var nearest: Placed? = null
            // With a 6 margin, maxLen 40 and totalLength 120, dx 35 passes (above 34), dx 30
            // fails, 125 passes and 127 fails (limit 126).
            if (!(dx <= maxLen - hit) && !(dx >= plateLayout.totalLength + hit)) {
                // The plate whose centre is nearest dx wins; a plate with no recorded centre is
                // treated as centred at 0.
                val candidate = plateLayout.plates.minByOrNull {
                    Math.abs(dx - (plateLayout.plateCenters[it.id] ?: 0f))
                }
                if (candidate != null) {
                    // Vertical tolerance is half the radius plus 8, e.g. radius 40 allows 28; a
                    // missing radius allows 8.
                    val r = (plateLayout.plateRadii[candidate.id] ?: 0f) / 2 + 8
                    if (Math.abs(ChartPoint.unpackY(v) - y) <= r) {
                        nearest = candidate
                    }
                }
            }

            // Misses do nothing; only a picked plate reaches the callback in fourth.
            if (nearest != null) {
                (fourth as (Any?) -> Any?).invoke(nearest)
            }
            Unit
        }
        8 -> {
            // Case 8 handles a text-field change: if the pending flag is set and the text equals
            // first, the whole text is selected, e.g. "abc" gives TextRange(0, 3).
            val next = p1 as TextFieldValue
            val pendingState = fourth as MutableState<Any?>
            val selectionState = third as MutableState<Any?>
            val text = first as String
            if (pendingState.value as Boolean && next.annotatedString.text == text) {
                pendingState.value = false
                selectionState.value = TextRange(0, text.length)
            } else {
                // Both branches clear the flag, so select-all happens at most once per time it is
                // set; otherwise the field's own selection is kept and the new text reaches the
                // callback only when it differs from first.
                pendingState.value = false
                selectionState.value = next.selection
                val newText = next.annotatedString.text
                if (newText != text) {
                    (second as (Any?) -> Any?).invoke(newText)
                }
            }
            Unit
        }
        9 -> {
            // Case 9 adds a full-screen ComposeView to the window's content view; without that
            // view it returns NoOpDisposable and adds nothing.
            val window = first as Window
            val decor = window.decorView.findViewById<ViewGroup>(android.R.id.content)
                ?: return NoOpDisposable()
            val anchor = second as View
            val overlay = ComposeView(anchor.context)
            // Copying the anchor's lifecycle, ViewModel store and saved-state owners lets the
            // overlay's composition find them even though it sits outside the anchor's view tree.
            overlay.setViewTreeLifecycleOwner(anchor.findViewTreeLifecycleOwner())
            overlay.setViewTreeViewModelStoreOwner(anchor.findViewTreeViewModelStoreOwner())
            overlay.setViewTreeSavedStateRegistryOwner(anchor.findViewTreeSavedStateRegistryOwner())
            overlay.setTag(R.id.floating_overlay_owner_tag, "FloatingOverlay:" + UUID.randomUUID())
            // Blocking descendant focus keeps the overlay's children from taking focus.
            overlay.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // The parent composition context ties the overlay's content to the caller's
            // composition.
            overlay.setParentCompositionContext(third as CompositionContext)
            val overlayContent = ToolsContentLambda(2, window, fourth)
            overlay.setContent(androidx.compose.runtime.internal.a_2(overlayContent, true, 813847267))

            // Before API 30 the content view has to forward insets to the overlay itself
            val needsInsetBackfill = Build.VERSION.SDK_INT < Build.VERSION_CODES.R
            if (needsInsetBackfill) {
                ViewCompat.setOnApplyWindowInsetsListener(decor, ViewInsetsListener(decor, 19))
            }

            // A null outline provider gives the overlay no outline, so its elevation casts no
            // shadow.
            overlay.outlineProvider = null
            // Draw above every existing child of the content view
            var topZ: Float? = null
            // Children at z 0, 4 and 2 give the overlay elevation 5; an empty content view gives
            // 1.
            if (decor.childCount > 0) {
                var maxZ = (decor.getChildAt(0) ?: throw IndexOutOfBoundsException()).z
                var index = 1
                while (index < decor.childCount) {
                    val child = decor.getChildAt(index) ?: throw IndexOutOfBoundsException()
                    maxZ = Math.max(maxZ, child.z)
                    index++
                }
                topZ = maxZ
            }
            overlay.elevation = (topZ ?: 0f) + 1f
            decor.addView(
                overlay,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
            )

            // Insets are requested again only on the older path, after the overlay is attached.
            if (needsInsetBackfill) {
                decor.requestApplyInsets()
            }

            // The disposable receives the flag, content view and overlay created here.
            InsetsDisposable(needsInsetBackfill, decor, overlay)
        }
        else -> {
            // The else branch reads from the source into the ByteBuffer in p1 and stores the count
            // in the IntRef in first; the channel contract gives -1 at end of stream.
            val channel: ReadableByteChannel = second as BufferedSource
            val context = fourth as CoroutineContext
            val buffer = p1 as ByteBuffer
            val read = try {
                channel.read(buffer)
            } catch (error: Throwable) {
                // If the context's job is cancelled its cancellation exception is thrown instead
                // of the read failure; if looking up the job throws, for example when the context
                // has no Job, that error replaces it.
                var cause = error
                // Prefer the job's cancellation over the raw read failure
                val cancellation = try {
                    Result.success(context.job.takeIf { it.isCancelled }?.getCancellationException())
                } catch (jobError: Throwable) {
                    cause = jobError
                    Result.failure(jobError)
                }
                val failure: Throwable = cancellation.getOrNull() ?: cause
                // A java.net SocketTimeoutException is wrapped in Ktor's timeout with the request
                // data from third; anything else is rethrown as is.
                throw if (failure is SocketTimeoutException) {
                    io.ktor.client.plugins.SocketTimeoutException(third as RequestData, failure)
                } else {
                    failure
                }
            }
            (first as Ref.IntRef).element = read
            Unit
        }
    }
}
