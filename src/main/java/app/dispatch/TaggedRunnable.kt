/*
 * Runs one of many unrelated small jobs, chosen by an integer tag, against a single target object
 * that each branch casts to the type it expects. The pairing of target and tag is fixed when the
 * object is built, and a mismatched pair fails with a ClassCastException when run is called, not
 * at construction. Tag 0 steps every registered spring animation by one frame and reposts itself
 * through the Choreographer while any remain. Other tags load an emoji font, persist a queue, diff
 * semantics text, settle a side sheet, prune old files and release pooled nodes. Two private
 * helpers hold the bodies for tags 2 and 27, and any tag outside 0 to 27 falls through to the
 * final branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch

import android.animation.ValueAnimator
import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import android.view.MotionEvent
import androidx.activity.o
import androidx.compose.material.ripple.l_2
import androidx.compose.ui.contentcapture.b_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.C0_2
import androidx.compose.ui.platform.D0_2
import androidx.compose.ui.platform.x
import androidx.compose.ui.text.AnnotatedString
import androidx.core.app.FrameMetricsAggregator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.FieldElement
import app.util.AppHelpers
import ca.amadis.agnos.impl.Dev
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputLayout
import com.sdk.callbacks.TelemetryHelper
import com.s.hp.Connect
import com.stripe.stripeterminal.internal.common.tokenrepositories.DefaultConnectionTokenRepository
import common.CelebrationAnalytics
import common.DraftEditor
import common.RequestPayload
import consumers.TaggedConsumer
import endicon.DropdownIconDelegate
import endicon.EndIconToggle
import font.FontRequestLoader
import framemetrics.FrameMetricsListener
import io.sentry.F1_2
import io.sentry.SentryLevel
import io.sentry.android.core.L_2
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.core.X_2
import io.sentry.android.core.a_2
import io.sentry.android.core.h0_2
import io.sentry.android.core.k0_2
import io.sentry.android.core.w0_2
import io.sentry.android.core.x0_2
import io.sentry.profiling.ProfileRecordingState
import metrics.CalendarCallbacks
import sheet.StateSettlingTracker
import tracing.TraceSections
import transition.TransitionEndListener
import transition.TransitionEvents
import typefaces.FontFiles
import typefaces.TypefaceFactory
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The target is the object a branch acts on, and the tag selects the branch in run. Neither is
 * checked when the object is constructed.
 */
class TaggedRunnable(
    @JvmField val target: Any,
    @JvmField val tag: Int,
) : Runnable {

    /**
     * Binds the watchdog to tag 21, so running resets its timestamp and flag. The marker argument
     * is accepted but not stored.
     */
    constructor(watchdog: a_2, marker: TelemetryHelper?) : this(watchdog, 21)

    /**
     * Holds the monitor of the queue's deque while joining it, so no other code that locks the
     * same deque can change it during the join. Each item is followed by the separator: items "a"
     * and "b" with separator "," are stored as "a,b," under queueName. The write uses commit, so
     * it finishes before the lock is released.
     */
    private fun persistQueue() {
        val queue = target as RequestPayload
        synchronized(queue.items as java.util.ArrayDeque<*>) {
            val editor = (queue.preferences as SharedPreferences).edit()
            val queueName = queue.queueName as String
            val builder = StringBuilder()
            for (item in queue.items as java.util.ArrayDeque<*>) {
                builder.append(item as String)
                builder.append(queue.separator as String)
            }
            editor.putString(queueName, builder.toString()).commit()
        }
    }

    /**
     * Only the check and swap of the pending consumer happen under lock e. A waiting consumer
     * receives null, and a fresh TaggedConsumer takes its place, so a result arriving later
     * reaches the replacement instead.
     */
    private fun abortProfiling() {
        val profiler = target as k0_2
        var timedOut = false
        synchronized(profiler.e) {
            val pendingResult = profiler.g
            if (pendingResult != null) {
                profiler.a.n(SentryLevel.WARNING, "Timed out waiting for Perfetto profiling result.")
                profiler.g.accept(null)
                profiler.g = TaggedConsumer(profiler, 6)
                timedOut = true
            }
        }
        // The recording state is changed after the lock is released, and only when a pending
        // consumer was actually timed out; with no pending consumer the state is left alone.
        if (timedOut) {
            val recordingState = profiler.i
            recordingState?.a(ProfileRecordingState.NOT_RECORDED)
        }
    }

    /**
     * Dispatches on the tag fixed at construction; each branch assumes the target has the type it
     * casts to.
     */
    override fun run() {
        when (tag) {
            0 -> {
                val obj = target as DraftFileStore
                val reviewStorage = obj.frameProvider
                // Two uptime readings are taken. currentTime stamps frames and measures elapsed
                // time, while uptimeMillis is compared with delayed start times.
                val currentTime = SystemClock.uptimeMillis()
                val reviewStore = reviewStorage.handler as DraftFileStore
                val uptimeMillis = SystemClock.uptimeMillis()

                // Advance every registered animation by one frame
                var i = 0
                // The size is re-read on each pass, and finished animations are replaced by null
                // rather than removed, so indices stay valid while the loop is still running.
                while (i < reviewStore.callbacks.size) {
                    val element = reviewStore.callbacks.get(i) as WaiverFormState?
                    if (element != null) {
                        // delayedStartTimes maps an animation to the time it may start. Once that
                        // time has passed, the entry is dropped so later frames skip the lookup.
                        val remainingTime = reviewStore.delayedStartTimes.get(element) as Long?
                        // A still-delayed animation is skipped until its start time has passed
                        if (remainingTime == null || remainingTime < uptimeMillis) {
                            if (remainingTime != null) {
                                reviewStore.delayedStartTimes.remove(element)
                            }
                            val lastFrameTime = element.lastFrameTime
                            // A zero lastFrameTime marks an animation's first frame. It only
                            // records the time and pushes the current value, and it does no
                            // physics step because there is no interval to integrate yet.
                            if (lastFrameTime == 0L) {
                                element.lastFrameTime = currentTime
                                element.setPropertyValue(element.value)
                            } else {
                                element.lastFrameTime = currentTime

                                val globalSpeedMultiplier = WaiverFormState.sharedStore().durationScale
                                val elapsed: Long
                                // A duration scale of 0 turns any interval into Int.MAX_VALUE
                                // milliseconds, so the spring jumps to its end. Otherwise the real
                                // interval is divided by the scale: 16 ms at scale 2.0 becomes 8.
                                if (globalSpeedMultiplier == 0.0f) {
                                    elapsed = Int.MAX_VALUE.toLong()
                                } else {
                                    elapsed = ((currentTime - lastFrameTime) / globalSpeedMultiplier).toLong()
                                }

                                val isSpringComplete: Boolean
                                // A requested end skips integration. Any pending target is applied
                                // first, then the value snaps to the final position with zero
                                // velocity and the animation counts as complete.
                                if (element.endRequested) {
                                    val pendingEndValue = element.pendingPosition
                                    if (pendingEndValue != Float.MAX_VALUE) {
                                        element.spring.finalPosition = pendingEndValue.toDouble()
                                        element.pendingPosition = Float.MAX_VALUE
                                    }
                                    element.value = element.spring.finalPosition.toFloat()
                                    element.velocity = 0.0f
                                    element.endRequested = false
                                    isSpringComplete = true
                                } else {
                                    // Float.MAX_VALUE means no pending target. A target that
                                    // changes mid-flight splits the interval: half is integrated
                                    // toward the old target, then the target is swapped and the
                                    // other half is integrated. An interval of 17 gives 8 and 8,
                                    // because integer division drops the odd millisecond.
                                    if (element.pendingPosition != Float.MAX_VALUE) {
                                        val interruptedPosition = element.spring.updateValues(
                                            element.value.toDouble(),
                                            element.velocity.toDouble(),
                                            elapsed / 2
                                        )
                                        element.spring.finalPosition = element.pendingPosition.toDouble()
                                        element.pendingPosition = Float.MAX_VALUE
                                        val interruptedVelocity = element.spring.updateValues(
                                            interruptedPosition.value.toDouble(),
                                            interruptedPosition.velocity.toDouble(),
                                            elapsed / 2
                                        )
                                        element.value = interruptedVelocity.value.toFloat()
                                        element.velocity = interruptedVelocity.velocity.toFloat()
                                    } else {
                                        val step = element.spring.updateValues(
                                            element.value.toDouble(),
                                            element.velocity.toDouble(),
                                            elapsed
                                        )
                                        element.value = step.value.toFloat()
                                        element.velocity = step.velocity.toFloat()
                                    }

                                    // Clamping before the settle test keeps the distance check
                                    // within the allowed range.
                                    element.value = maxOf(element.value, element.minValue)
                                    element.value = minOf(element.value, element.maxValue)

                                    val currentValue = element.value
                                    val currentVelocity = element.velocity
                                    val settleVelocity = element.spring
                                    val isWithinVelocityRange =
                                        abs(currentVelocity) < settleVelocity.velocityThreshold
                                    val isWithinValueRange =
                                        abs(currentValue - settleVelocity.finalPosition.toFloat()) <
                                            settleVelocity.valueThreshold

                                    // Settling needs both conditions: speed below
                                    // velocityThreshold and distance to the final position below
                                    // valueThreshold. The value is then snapped exactly to the
                                    // target.
                                    if (isWithinVelocityRange && isWithinValueRange) {
                                        element.value = element.spring.finalPosition.toFloat()
                                        element.velocity = 0.0f
                                        isSpringComplete = true
                                    } else {
                                        isSpringComplete = false
                                    }
                                }

                                // This clamp runs on both paths, including the end-requested path
                                // that skipped the earlier one.
                                element.value = minOf(element.value, element.maxValue)
                                element.value = maxOf(element.value, element.minValue)
                                element.setPropertyValue(element.value)

                                // Completion clears the animation's slot to null instead of
                                // removing it, because the outer loop is still indexing the list;
                                // listDirty tells the compaction step below to remove the slot.
                                // Resetting lastFrameTime makes a restart behave as a first frame.
                                if (isSpringComplete) {
                                    element.running = false
                                    val springManager = WaiverFormState.sharedStore()
                                    springManager.delayedStartTimes.remove(element)
                                    val index = springManager.callbacks.indexOf(element)
                                    if (index >= 0) {
                                        springManager.callbacks.set(index, null)
                                        springManager.listDirty = true
                                    }
                                    element.lastFrameTime = 0L
                                    element.valueInitialized = false
                                    var listenerIndex = 0
                                    // Null listener entries are skipped while notifying and then
                                    // pruned in reverse order, so each removal does not shift
                                    // indices that are still to be checked.
                                    while (listenerIndex < element.endListeners.size) {
                                        if (element.endListeners.get(listenerIndex) != null) {
                                            val listener = element.endListeners.get(listenerIndex) as TransitionEndListener
                                            val value = element.value
                                            val delegatePresenter = listener.controller
                                            val delegate = TransitionEvents.ON_END
                                            val presentationLayer = delegatePresenter.transitionSet
                                            // A final value below 1.0 seeks the set to -1 and then
                                            // to its total duration, records that play time, runs
                                            // resetTask, clears the animators and notifies ON_END
                                            // through the first child's detached clone parent with
                                            // true. Otherwise the set notifies its own listeners
                                            // with false.
                                            if (value < 1.0f) {
                                                val presentationTime = presentationLayer.totalDuration
                                                val currentDelegate = presentationLayer.getTransitionAt(0)
                                                val parentDelegate = currentDelegate.cloneParent
                                                currentDelegate.cloneParent = null
                                                presentationLayer.setCurrentPlayTime(-1L, delegatePresenter.playTime)
                                                presentationLayer.setCurrentPlayTime(presentationTime, -1L)
                                                delegatePresenter.playTime = presentationTime
                                                delegatePresenter.resetTask?.run()
                                                presentationLayer.animators.clear()
                                                parentDelegate?.notifyListeners(parentDelegate, delegate, true)
                                            } else {
                                                presentationLayer.notifyListeners(presentationLayer, delegate, false)
                                            }
                                        }
                                        listenerIndex++
                                    }
                                    for (removeIndex in element.endListeners.size - 1 downTo 0) {
                                        if (element.endListeners.get(removeIndex) == null) {
                                            element.endListeners.removeAt(removeIndex)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    i++
                }

                // Compaction walks backward so removeAt never shifts an index that has not been
                // checked yet.
                if (reviewStore.listDirty) {
                    var index = reviewStore.callbacks.size - 1
                    while (index >= 0) {
                        if (reviewStore.callbacks.get(index) == null) {
                            reviewStore.callbacks.removeAt(index)
                        }
                        index--
                    }
                    // On API 33 and above, an empty list also unregisters the duration-scale
                    // listener and clears the holder, so a later registration starts fresh.
                    if (reviewStore.callbacks.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val callback = reviewStore.scaleListenerHolder
                        ValueAnimator.unregisterDurationScaleChangeListener(callback.listener as CardTextStyle)
                        callback.listener = null
                    }
                    reviewStore.listDirty = false
                }

                // Another frame is requested only while animations remain. Each frame posts a new
                // CardDeskController wrapping frameTask, which keeps the loop going until the list
                // empties.
                if (reviewStore.callbacks.size > 0) {
                    val callback = reviewStore.choreographerHolder
                    val postFrameCallback = CardDeskController(
                        reviewStore.frameTask,
                        0
                    )
                    (callback.a as Choreographer).postFrameCallback(postFrameCallback)
                }
            }

            1 -> {
                // Returns early when no callback is registered, so no font is fetched that nobody
                // would receive.
                val obj = target as FontRequestLoader
                synchronized(obj.lock) {
                    if (obj.callback == null) {
                        return
                    }
                }
                try {
                    val font = obj.fetchFont()
                    val resultCode = font.resultCode
                    if (resultCode == 2) {
                        synchronized(obj.lock) { }
                    }
                    // Any result code other than 0 becomes an exception and is reported through
                    // onFailed in the outer catch.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val editorBySha = try {
                        val emojiTag = TraceSections.sectionMethod
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = obj.context
                        val familyFonts = arrayOf(font)
                        val typefaceRegistry = TypefaceFactory.impl
                        AppHelpers.beginTraceSection("TypefaceCompat.createFromFontInfo")

                        // On failure the TypefaceCompat trace section is closed before rethrowing;
                        // on success it is closed just after.
                        val typeface = try {
                            typefaceRegistry.createFromFontInfo(context, familyFonts, 0)
                        } catch (typefaceError: Throwable) {
                            Trace.endSection()
                            throw typefaceError
                        }
                        Trace.endSection()

                        // The font file is mapped into a buffer. A null buffer or a null typeface
                        // both end in the same "Unable to open file." failure.
                        val byteBuffer = FontFiles.mapFile(obj.context, font.location)
                        if (byteBuffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        val metadataRepo = try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            // The OpenType table is read from the mapped buffer and paired with
                            // the typeface. This DraftEditor is what onLoaded receives.
                            val openTypeTable = FieldElement.readOpenTypeTable(byteBuffer)
                            DraftEditor(
                                typeface,
                                openTypeTable
                            )
                        } catch (repoError: Throwable) {
                            val traceMethod = TraceSections.sectionMethod
                            Trace.endSection()
                            throw repoError
                        }
                        Trace.endSection()
                        metadataRepo
                    } catch (buildError: Throwable) {
                        val traceMethod = TraceSections.sectionMethod
                        Trace.endSection()
                        throw buildError
                    }

                    Trace.endSection()
                    // The callback is read again under the lock because it may have been cleared
                    // while loading. If it is null the result is dropped, but cleanUp still runs.
                    synchronized(obj.lock) {
                        val callback = obj.callback
                        if (callback != null) {
                            callback.onLoaded(editorBySha)
                        }
                    }
                    obj.cleanUp()
                } catch (throwable: Throwable) {
                    synchronized(obj.lock) {
                        val callback = obj.callback
                        if (callback != null) {
                            callback.onFailed(
                                throwable
                            )
                        }
                    }
                    obj.cleanUp()
                }
            }

            2 -> {
                persistQueue()
            }

            3 -> {
                // Runs when an intent took too long to process. trySetResult completes the pending
                // task with null and does not throw if the task is already complete.
                val obj = target as CelebrationAnalytics
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: ${obj.intent.action} finishing.",
                )
                obj.resultSource.trySetResult(null)
            }

            4 -> {
                val obj = target as CarouselLayoutManager
                obj.o0()
            }

            5 -> {
                val obj = target as o
                // Runs the pending runnable at most once and then clears it, so a second run finds
                // null and does nothing.
                val pending = obj.b
                if (pending != null) {
                    pending.run()
                    obj.b = null
                }
            }

            6 -> {
                androidx.activity.q_2.a(target as androidx.activity.q_2)
            }

            7 -> {
                val obj = target as l_2
                l_2.a(obj)
            }

            8 -> {
                val obj = target as b_2
                // When obj.c() holds, the current text of each semantics node is compared with the
                // stored snapshot n. Changes are reported through obj.i, n is rebuilt from fresh
                // data, the root snapshot is stored in o_2 and p is cleared.
                if (obj.c()) {
                    val view = obj.a
                    view.p(true)
                    obj.j(view.semanticsOwner.a(), obj.o_2)
                    obj.h(view.semanticsOwner.a(), obj.o_2)
                    val currentMeasurements = obj.b()
                    val currentKeys = currentMeasurements.b
                    val currentValues = currentMeasurements.a
                    // The last usable block index is the control array size minus 2, and blocks
                    // are scanned from 0 up to and including it. The mask test skips blocks that
                    // hold no occupied slot.
                    val currentNeedsLegacyChanges = currentValues.size - 2
                    val previousMeasurements = obj.n
                    var currentIsUnchanged = 0
                    if (currentNeedsLegacyChanges >= 0) {
                        while (true) {
                            var block = currentValues[currentIsUnchanged]
                            val mask = block.inv() shl 7 and block and -9187201950435737472L
                            if (mask != -9187201950435737472L) {
                                // This selects how many slots to visit. For any earlier block the
                                // difference is negative, its inverse is non-negative and the
                                // shift gives 0, so all 8 slots are visited. For the last block
                                // the difference is 0, its inverse is -1 and the shift gives 1, so
                                // 7 slots are visited and the scan stops.
                                val currentStartSide = (currentIsUnchanged - currentNeedsLegacyChanges).inv() ushr 31
                                val currentEndSide = 8 - currentStartSide
                                for (slotIndex in 0..<currentEndSide) {
                                    // A slot byte below 128 marks an occupied slot. Its key index
                                    // is the block index times 8 plus the slot index: block 2,
                                    // slot 3 gives 19. The block is shifted 8 bits per slot to
                                    // expose the next byte.
                                    if ((block and 255L) < 128L) {
                                        val hashes = currentKeys[(currentIsUnchanged shl 3) + slotIndex]
                                        val previous = previousMeasurements.c(hashes) as C0_2?
                                        val current = currentMeasurements.c(hashes) as D0_2?
                                        val nav = current?.a
                                        // Every key taken from the current map must have an entry.
                                        // A missing entry is reported and then raises
                                        // NullPointerException.
                                        if (nav == null) {
                                            io.ktor.util.pipeline.i.y0("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val childId = nav.g
                                        val currentChanges = nav.d
                                        // A node with no earlier snapshot reports its SemanticsProperties.Text value.
                                        // A node that has one reports only when the first element
                                        // of that list differs from the stored one.
                                        if (previous == null) {
                                            for (currentChange in currentChanges) {
                                                if (currentChange.key == androidx.compose.ui.semantics.SemanticsProperties.Text) {
                                                    val propertyValue = androidx.compose.ui.semantics.k_2.c(
                                                        currentChanges,
                                                        androidx.compose.ui.semantics.SemanticsProperties.Text
                                                    )
                                                    val childPropertyValue = (propertyValue as List<*>?)?.let { values ->
                                                        values.firstOrNull() as AnnotatedString?
                                                    }
                                                    obj.i(childId, childPropertyValue.toString())
                                                }
                                            }
                                        } else {
                                            val currentChanges2 = nav.d
                                            for (currentChange in currentChanges2) {
                                                if (currentChange.key == androidx.compose.ui.semantics.SemanticsProperties.Text) {
                                                    val currentPropertyValue = androidx.compose.ui.semantics.k_2.c(
                                                        previous.a,
                                                        androidx.compose.ui.semantics.SemanticsProperties.Text
                                                    )
                                                    val previousPropertyValue = (currentPropertyValue as List<*>?)?.let { values ->
                                                        values.firstOrNull() as AnnotatedString?
                                                    }
                                                    val nextPropertyValue = androidx.compose.ui.semantics.k_2.c(
                                                        currentChanges2,
                                                        androidx.compose.ui.semantics.SemanticsProperties.Text
                                                    )
                                                    val nextPropertyValue2 = nextPropertyValue.let { it1 ->
                                                        val values = it1 as List<*>?
                                                        values?.let { values ->
                                                            values.firstOrNull() as AnnotatedString?
                                                        }
                                                    }
                                                    // The first AnnotatedString of the stored and the
                                                    // new text lists are compared with equals. A null
                                                    // new value is passed on as the string "null",
                                                    // because toString is called on a nullable value.
                                                    if (previousPropertyValue != nextPropertyValue2) {
                                                        obj.i(childId, nextPropertyValue2.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    block = block shr 8
                                }
                                if (currentEndSide != 8) break
                            }
                            if (currentIsUnchanged == currentNeedsLegacyChanges) {
                                break
                            }
                            currentIsUnchanged++
                        }
                    }
                    previousMeasurements.d()
                    // After the diff, n is refilled from a fresh obj.b() result, storing one C0_2
                    // per occupied slot. The same slot scan as above is used, so each key keeps
                    // its value index.
                    val refreshedMeasurements = obj.b()
                    val refreshedKeys = refreshedMeasurements.b
                    val refreshedValues = refreshedMeasurements.c
                    val refreshedControl = refreshedMeasurements.a
                    val refreshedNeedsLegacyChanges = refreshedControl.size - 2
                    if (refreshedNeedsLegacyChanges >= 0) {
                        for (idx in 0..refreshedNeedsLegacyChanges) {
                            var block = refreshedControl[idx]
                            val mask = block.inv() shl 7 and block and -9187201950435737472L
                            if (mask != -9187201950435737472L) {
                                val refreshedStartSide = (idx - refreshedNeedsLegacyChanges).inv() ushr 31
                                val refreshedEndSide = 8 - refreshedStartSide
                                for (slotIndex in 0..<refreshedEndSide) {
                                    if ((block and 255L) < 128L) {
                                        val valueIndex = (idx shl 3) + slotIndex
                                        previousMeasurements.i(
                                            refreshedKeys[valueIndex],
                                            C0_2(
                                                (refreshedValues[valueIndex] as D0_2).a,
                                                obj.b(),
                                            ),
                                        )
                                    }
                                    block = block shr 8
                                }
                                if (refreshedEndSide != 8) break
                            }
                            if (idx == refreshedNeedsLegacyChanges) {
                                break
                            }
                        }
                    }
                    // The new root snapshot becomes the baseline for the next run, and clearing p
                    // lets another run be scheduled.
                    val firstCapture = view.semanticsOwner.a()
                    obj.o_2 = C0_2(firstCapture, obj.b())
                    obj.p = false
                }
            }

            9 -> {
                val obj = target as AndroidComposeView
                // The stored event must still be ACTION_HOVER_EXIT (masked action 10) when it is
                // replayed. Anything else means it was replaced, which throws.
                obj.t0 = false
                val motionEvent = obj.n0 as MotionEvent
                if (motionEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                obj.E(motionEvent)
            }

            10 -> {
                val obj = target as x
                // Each step has its own trace section closed in finally, so an exception still
                // ends its section. J is cleared only when both steps return normally.
                Trace.beginSection("measureAndLayout")
                try {
                    obj.d.p(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    obj.n()
                } finally {
                    Trace.endSection()
                }
                obj.J = false
            }

            11 -> {
                val obj = target as ProcessLifecycleOwner
                val startedCount = obj.b
                val registry = obj.f
                // A zero count b sets c and dispatches ON_PAUSE. Because c may have been set just
                // now, ON_STOP can follow in the same run when a is also 0, and d then records
                // that it was sent.
                if (startedCount == 0) {
                    obj.c = true
                    registry.g(Lifecycle.Event.ON_PAUSE)
                }
                if (obj.a == 0 && obj.c) {
                    registry.g(Lifecycle.Event.ON_STOP)
                    obj.d = true
                }
            }

            12 -> {
                val obj = target as StateSettlingTracker
                // Clearing posted first allows the tracker to be posted again. While the drag
                // helper still reports motion, another settling step toward targetState is
                // scheduled; once motion stops, r(targetState) is called only if h equals 2.
                obj.posted = false
                val behavior = obj.behavior as SideSheetBehavior<*>
                val viewDragHelper = behavior.i_2
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    obj.continueSettlingToState(obj.targetState)
                } else if (behavior.h == 2) {
                    behavior.r(obj.targetState)
                }
            }

            13 -> {
                val obj = target as Runnable
                // Hands the wrapped runnable to Connect.runTask and does not run it here.
                Connect.runTask(obj)
            }

            14 -> {
                DefaultConnectionTokenRepository.a(target as DefaultConnectionTokenRepository)
            }

            15 -> {
                val obj = target as Slider
                // An index of -1 leaves no thumb active, and invalidate redraws the slider without
                // the highlight.
                obj.setActiveThumbIndex(-1)
                obj.invalidate()
            }

            16 -> {
                Dev.d(target as Dev)
            }

            17 -> {
                val obj = target as EndIconToggle
                obj.animateIcon(true)
            }

            18 -> {
                val obj = target as DropdownIconDelegate
                // The popup's current visibility drives both the checked state of the end icon and
                // the stored popupShowing flag, so the two stay equal.
                val isPopupShowing = obj.autoCompleteTextView.isPopupShowing
                obj.setEndIconChecked(isPopupShowing)
                obj.popupShowing = isPopupShowing
            }

            19 -> {
                val obj = target as TextInputLayout
                obj.e.requestLayout()
            }

            20 -> {
                val sentryDirectory = target as java.io.File
                // listFiles returns null when the path is not a readable directory, and then
                // nothing is deleted.
                val files = sentryDirectory.listFiles()
                if (files != null) {
                    var i = 0
                    val len = files.size
                    while (i < len) {
                        val f = files[i]
                        // The cutoff is five minutes before the timestamp in F1_2.f. With F1_2.f
                        // at 600000, the cutoff is 300000, so an entry modified at 299999 is
                        // deleted recursively and one modified at 300000 is kept.
                        val isStaleSession = f.lastModified() < F1_2.f - TimeUnit.MINUTES.toMillis(5)
                        if (isStaleSession) {
                            io.sentry.util.FileUtils.deleteRecursively(f)
                        }
                        i++
                    }
                }
            }

            21 -> {
                val obj = target as a_2
                // Records the current uptime in h and then clears flag i, in that order.
                obj.h = SystemClock.uptimeMillis()
                obj.i.set(false)
            }

            22 -> {
                val obj = target as CalendarCallbacks
                // The listener list is walked from the end so removeAt does not skip entries. Only
                // refs whose activity is still alive are unregistered from their window and
                // dropped; cleared refs stay in the list.
                val aggregator = (obj.aggregatorSupplier as io.sentry.util.f_2).a() as FrameMetricsAggregator
                val tracker = aggregator.a
                val listenerList = tracker.activityRefs as java.util.ArrayList<*>
                var i = listenerList.size - 1
                while (i >= 0) {
                    val activityRef = listenerList[i] as WeakReference<*>
                    val activity = activityRef.get() as Activity?
                    if (activityRef.get() != null) {
                        (activity as Activity).window.removeOnFrameMetricsAvailableListener(
                            tracker.metricsListener as FrameMetricsListener
                        )
                        listenerList.removeAt(i)
                    }
                    i--
                }
            }

            23 -> {
                val obj = target as io.sentry.android.core.h
                obj.j(true)
            }

            24 -> {
                (target as io.sentry.android.core.t_2).a(null, true)
            }

            25 -> {
                val obj = target as X_2
                // The session is ended only when f is set. The replay controller call and the
                // continuous profiler close run in every case.
                val didNotifyStart = obj.f
                val hub = obj.e
                if (didNotifyStart) {
                    hub.endSession()
                }
                hub.options.replayController.P()
                hub.options.continuousProfiler.close(false)
            }

            26 -> {
                val obj = target as h0_2
                // reader.a() runs before the work, and reader is closed on both paths. A failure
                // while closing is attached to the original error as suppressed rather than
                // replacing it, and the original error is rethrown.
                val reader = obj.r
                reader.a()
                try {
                    obj.i(true)
                } catch (readerError: Throwable) {
                    try {
                        reader.close()
                    } catch (closeError: Throwable) {
                        readerError.addSuppressed(closeError)
                    }
                    throw readerError
                }
                reader.close()
            }

            27 -> {
                // Times out a pending profiling result; see abortProfiling.
                abortProfiling()
            }

            28 -> {
                val obj = target as x0_2
                // Each node is pushed onto the head of the pool's free list. The next pointer c is
                // saved into builder.head before it is overwritten, so the walk can continue. Once
                // the list is empty, tail, count and total are reset, leaving the builder empty.
                val builder = obj.h
                // Hand every queued node back to the shared pool
                while (true) {
                    val current = builder.head as w0_2?
                    if (current == null) {
                        break
                    }
                    builder.head = current.c
                    val pool = builder.pool as L_2
                    current.c = pool.a as w0_2?
                    pool.a = current
                }
                builder.tail = null
                builder.count = 0
                builder.total = 0
            }

            else -> {
                // Every tag not matched above, including any negative tag or a tag above 28, lands
                // here, so the target must then be a SystemEventsBreadcrumbsIntegration.
                val obj = target as SystemEventsBreadcrumbsIntegration
                obj.r(obj.c)
            }
        }
    }
}
