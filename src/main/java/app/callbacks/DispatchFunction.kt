/*
 * Packs many small single-argument callbacks into one class. Each instance holds one captured
 * value and an integer kind, and invoke sends the input to the private handler for that kind.
 * Every handler casts both the captured value and the input to the types its kind expects, so a
 * wrong pairing fails with a ClassCastException only when the callback runs, not when it is built.
 * Most handlers run for their side effect and return Unit, while kinds 1, 6, 8, 9, 13, 20, 23 and
 * 24 return a computed value.
 */
package app.callbacks

import androidx.compose.ui.unit.b0
import androidx.compose.ui.graphics.drawscope.f
import androidx.compose.foundation.lazy.r
import androidx.compose.runtime.i
import H.A0
import H.F
import H.h0
import android.content.Context
import android.graphics.RectF
import android.view.HapticFeedbackConstants
import android.widget.Toast
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull
import editor.DraftEditor
import app.lifting.Plate
import app.lifting.PlateLook
import app.prefs.AppPrefs
import app.support.AppHelpers
import app.support.Asn1Utils
import app.workout.report.SessionShareContent
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.trash.DeletedWorkout
import com.ralnodor.app.feature.calendar.CalendarState
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.calendar.HapticHelper
import com.ralnodor.app.feature.calendar.SourceChip
import com.ralnodor.app.feature.onboarding.OnboardingAccountChoice
import com.ralnodor.app.feature.program.builder.BuilderActions
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan
import com.ralnodor.app.feature.prs.ui.SessionHaptics
import com.ralnodor.app.feature.prs.ui.sessions.SessionPresenter.Screen
import com.ralnodor.app.feature.prs.ui.sessions.SessionScreenState
import com.ralnodor.app.feature.share.ShareLine
import com.ralnodor.app.feature.share.WorkoutShareContent
import com.ralnodor.app.feature.social.BoardLoader
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.ui.GroupTab
import com.ralnodor.app.feature.social.ui.SocialActions
import com.ralnodor.app.feature.social.ui.SocialScreenCallbacks
import com.ralnodor.app.feature.social.waivers.PdfPageRenderer
import com.ralnodor.app.feature.social.waivers.SignatureStrokes
import com.ralnodor.app.feature.social.waivers.WaiverSigningUi
import com.ralnodor.app.feature.social.waivers.PdfPageItemContent
import com.ralnodor.app.feature.social.waivers.PdfPageItemsContent
import com.ralnodor.app.feature.social.waivers.PdfPageKeyNone
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.timer.ClockScheme
import com.ralnodor.app.feature.tools.ui.PlateCalculatorUi
import com.ralnodor.app.feature.tutorial.TutorialDemoData
import com.ralnodor.app.feature.tutorial.TutorialLocator
import com.ralnodor.app.nav.AccountSignIn
import com.ralnodor.app.nav.LiftingTools
import com.ralnodor.app.nav.Plans
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.app.ui.components.PendingSelection
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Single-argument callback whose behaviour is chosen by [kind];
 * [captured] is the value the callback closes over.
 */
class DispatchFunction(
    val captured: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds the kind-26 node picker around the given reference holder, into whose element the
     * chosen node is written.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(locator: TutorialLocator, best: Ref.ObjectRef<*>) : this(best, 26)

    /**
     * Routing depends only on kind, the input is passed through unchanged, and the handler's
     * result becomes the callback's result; a negative kind or any kind above 28 falls to
     * setWidth.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> appendByte(input)
            1 -> dropDeleted(input)
            2 -> openWorkout(input)
            3 -> describeClientEditButton(input)
            4 -> describeSourceChip(input)
            5 -> keyboardAction(input)
            6 -> withinRangeEnd(input)
            7 -> clearItemNote(input)
            8 -> isGroupUnused(input)
            9 -> isPendingUpdateFor(input)
            10 -> startPlannedSession(input)
            11 -> pinShortcut(input)
            12 -> describePicture(input)
            13 -> shareLineLabel(input)
            14 -> setShareHidesWorkout(input)
            15 -> bumpPublished(input)
            16 -> updateDraft(input)
            17 -> selectGroupTab(input)
            18 -> drawSignature(input)
            19 -> pdfPages(input)
            20 -> rectOffset(input)
            21 -> drawClockFace(input)
            22 -> clearCanvas(input)
            23 -> plateLook(input)
            24 -> plateWeightPairs(input)
            25 -> navigateOnboarding(input)
            26 -> pickBestNode(input)
            27 -> setTutorialWorkoutName(input)
            28 -> recordBounds(input)
            else -> setWidth(input)
        }
    }

    // kind == 0 : appends the encoded byte to the captured StringBuilder
    private fun appendByte(input: Any?): Any? {
        (captured as StringBuilder).append(DraftFileStore.percentEncode(input as kotlin.Byte))
        return Unit
    }

    // kind == 1 : drops workouts whose lower-cased id is in the captured set
    private fun dropDeleted(input: Any?): Any? =
        (input as List<*>).filterNot { (captured as Set<*>).contains((it as DeletedWorkout).id.lowercase()) }

    // kind == 2
    private fun openWorkout(input: Any?): Any? {
        val wf = input as WorkoutFull
        (captured as HapticHelper).hostView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        TabNavigator.openWorkoutEditor(wf.workout.id)
        return Unit
    }

    // kind == 3
    private fun describeClientEditButton(input: Any?): Any? {
        // The text depends on editingClients at the moment of the call, so it names the action the
        // button performs next: finishing while clients are being removed, editing otherwise.
        val editing = (captured as CalendarState).editingClients
        androidx.compose.ui.semantics.s_2.g(
            input as androidx.compose.ui.semantics.SemanticsPropertyReceiver,
            if (editing) "Done removing clients" else "Edit clients"
        )
        return Unit
    }

    // kind == 4
    private fun describeSourceChip(input: Any?): Any? {
        androidx.compose.ui.semantics.s_2.g(input as androidx.compose.ui.semantics.SemanticsPropertyReceiver, (captured as SourceChip).spoken)
        return Unit
    }

    // kind == 5
    private fun keyboardAction(input: Any?): Any? {
        (captured as androidx.compose.ui.focus.FocusManager).clearFocus()
        return Unit
    }

    // kind == 6 : value is at most the range end, with a small tolerance
    private fun withinRangeEnd(input: Any?): Any? {
        // The input must be a boxed Double; any other numeric type fails the cast here rather than
        // being converted.
        val v = input as Double
        // The range's bound type is erased, so endInclusive is read as a Number before it is
        // compared.
        val range = captured as ClosedFloatingPointRange<*>
        // The 1e-9 margin keeps values that carry floating-point error inside the range, e.g. 0.1
        // + 0.2 = 0.30000000000000004 still passes against an end of 0.3.
        return v <= (range.endInclusive as Number).toDouble() + 1e-09
    }

    // kind == 7
    private fun clearItemNote(input: Any?): Any? {
        val wi = input as WorkoutItemFull
        (captured as BuilderActions).setExerciseNote(wi, null)
        return Unit
    }

    // kind == 8 : true when no workout item belongs to the group
    private fun isGroupUnused(input: Any?): Any? {
        // Each group tested scans the whole draft item list once; with an empty item list every
        // group counts as unused.
        val group = input as SupersetGroupEntity
        // The cast is unchecked, so an element that is not a WorkoutItemEntity fails only when its
        // groupID is read.
        @Suppress("UNCHECKED_CAST")
        val items = (captured as DraftEditor).items as List<WorkoutItemEntity>
        return items.none { it.groupID == group.id }
    }

    // kind == 9
    private fun isPendingUpdateFor(input: Any?): Any? {
        val item = input as PerformanceStore.OutboxItem
        // The checks short-circuit, so the explicit Update cast runs only after the is-check
        // passes; outbox items with any other operation return false instead of throwing.
        return PerformanceStore.isReadyToSend(item) &&
            item.operation is PerformanceStore.Operation.Update &&
            (item.operation as PerformanceStore.Operation.Update).change.id ==
            (captured as PerformanceStore.Operation.Update).change.id
    }

    // kind == 10
    private fun startPlannedSession(input: Any?): Any? {
        val plan = input as PerformanceSessionPlan
        // The new session takes the plan's name.
        val session = PerformanceSessionStore.createSession(plan.name, plan)
        val haptic = captured as SessionHaptics
        // A null session counts as failure: the reject haptic plays and the screen is left
        // unchanged.
        if (session == null) {
            haptic.performRejectHaptic()
            return Unit
        }
        haptic.performConfirmHaptic()
        // On success the confirm haptic plays first, then the shared screen state is switched to
        // Running.
        SessionScreenState.mutableScreen.value = Screen.Running
        return Unit
    }

    // kind == 11
    private fun pinShortcut(input: Any?): Any? {
        val look = input as GymBrandLook
        val context = captured as Context
        // When canCreateShortcut returns true, this handler does nothing further; only the false
        // case shows the toast.
        if (!Asn1Utils.canCreateShortcut(context, look)) {
            Toast.makeText(
                context,
                "Your home screen doesn't take shortcuts.",
                Toast.LENGTH_SHORT
            ).show()
        }
        return Unit
    }

    // kind == 12
    private fun describePicture(input: Any?): Any? {
        val wsc = captured as SessionShareContent
        androidx.compose.ui.semantics.s_2.g(input as androidx.compose.ui.semantics.SemanticsPropertyReceiver, "Picture of ${wsc.name}")
        return Unit
    }

    // kind == 13 : line name, followed by its label in parentheses when there is one
    private fun shareLineLabel(input: Any?): Any? {
        val share = captured as WorkoutShareContent
        val line = input as ShareLine
        val tag = WorkoutShareContent.lineLabel(share, line)
        val name = line.name
        // Example: a line named Bench with label PR yields "Bench (PR)", while an empty label
        // yields just "Bench".
        return if (tag.isEmpty()) name else "$name ($tag)"
    }

    // kind == 14
    private fun setShareHidesWorkout(input: Any?): Any? {
        val value = input as Boolean
        (captured as AppPrefs).setBoolean("shareHidesWorkout", value)
        return Unit
    }

    // kind == 15
    private fun bumpPublished(input: Any?): Any? {
        (captured as BoardLoader).bumpAll(input as PublishedWorkout)
        return Unit
    }

    // kind == 16 : passes on at most 500 characters
    private fun updateDraft(input: Any?): Any? {
        val text = input as String
        val cb = captured as SocialScreenCallbacks
        // Text longer than 500 characters is cut to its first 500 before onDraft sees it, e.g. a
        // 650-character paste arrives as 500; shorter text passes through unchanged.
        cb.onDraft(text.take(500))
        return Unit
    }

    // kind == 17
    private fun selectGroupTab(input: Any?): Any? {
        val tab = input as GroupTab
        val actions = captured as SocialActions
        // Chat is never passed to onSelectTab; it opens through onOpenChat, and every other tab is
        // selected normally.
        if (tab == GroupTab.Chat) actions.onOpenChat() else actions.onSelectTab(tab)
        return Unit
    }

    // kind == 18 : draws the finished strokes, then the one in progress
    private fun drawSignature(input: Any?): Any? {
        val drawScope = input as DrawScope
        val ss = captured as SignatureStrokes
        // The style value is built once from strokeWidth and reused for every path below, so
        // finished and pending strokes are drawn alike.
        val style = H.i(ss.strokeWidth, 0f, 1, 1, null, 18)
        // Finished strokes are drawn first, in list order, so the pending stroke drawn afterwards
        // lies on top of them.
        ss.strokes.forEach { points ->
            @Suppress("UNCHECKED_CAST")
            val path = WaiverSigningUi.pointsToPath(points as List<androidx.compose.ui.geometry.Offset>)
            DrawScope.h0(drawScope, path, androidx.compose.ui.graphics.y.b, 0f, style, 52)
        }
        @Suppress("UNCHECKED_CAST")
        val pending = ss.pendingStrokes.value as List<androidx.compose.ui.geometry.Offset>
        // An empty pending list is skipped, so no path is built when no stroke is in progress.
        if (pending.isNotEmpty()) {
            val pp = WaiverSigningUi.pointsToPath(pending)
            DrawScope.h0(drawScope, pp, androidx.compose.ui.graphics.y.b, 0f, style, 52)
        }
        return Unit
    }

    // kind == 19 : one list item per PDF page
    private fun pdfPages(input: Any?): Any? {
        val scope = input as androidx.compose.foundation.lazy.LazyListScope
        val renderer = captured as PdfPageRenderer
        // Indices run from 0 until pageSizes.size, giving one list item per entry; with no pages
        // the count is 0 and nothing is added.
        val pageIndices = (0 until renderer.pageSizes.size).toList()
        val key = PdfPageKeyNone
        val count = pageIndices.size
        // The content type and the item content are built from the same index list, so they agree
        // on how many pages there are.
        val contentType = PdfPageItemContent(key, pageIndices)
        val itemContent = PdfPageItemsContent(pageIndices, renderer)
        val content = androidx.compose.runtime.internal.a_2(itemContent, true, -632812321)
        (scope as androidx.compose.foundation.lazy.LazyListScope).r(count, null, contentType, content)
        return Unit
    }

    // kind == 20 : offset at the rounded top-left corner of the rect
    private fun rectOffset(input: Any?): Any? {
        val rf = captured as RectF
        // Only the left and top edges are used, each rounded to the nearest whole number, e.g.
        // (10.6, 3.4) becomes (11, 3).
        return Y.h(io.ktor.util.pipeline.i.b(rf.left.roundToInt(), rf.top.roundToInt()))
    }

    // kind == 21 : shadow rings, gradient housing and edge outline of the clock face
    private fun drawClockFace(input: Any?): Any? {
        val drawScope = input as DrawScope
        val radius = drawScope.b0(17)
        val cornerRadius = M.c_2.b(radius, radius)

        // There are three passes, i = 1, 2, 3, and each ring is wider by spread = b0(4) * i; if
        // b0(4) were 8, the spreads would be 8, 16 and 24, and the left edge would move out by
        // half of each, 4, 8 and 12, so every ring stays centred horizontally.
        for (i in 1 until 4) {
            val spread = drawScope.b0(4) * i
            val ringColor = androidx.compose.ui.graphics.y.b(0.1f, androidx.compose.ui.graphics.y.b)
            val divisor = 2f
            val drop = drawScope.b0(6)
            val halfSpread = spread / divisor
            // The vertical start is drop minus half the spread, so the rings grow evenly around a
            // centre pushed down by drop.
            val topLeft = AppHelpers.packFloatPair(-spread / divisor, drop - halfSpread)
            val width = G.f_2.d(drawScope.f()) + spread
            val height = G.f_2.b(drawScope.f()) + spread
            // The raw bits of the two floats are packed into one Long, with width in the high 32
            // bits and height in the low 32; the mask stops a set sign bit in height from
            // spreading into the width bits.
            val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            // The corner radius grows by the same half spread as the edges, so each ring's curve
            // stays parallel to the housing's.
            val ringRadius = G.a_2.b(cornerRadius) + halfSpread
            DrawScope.A0(drawScope, ringColor, topLeft, size, M.c_2.b(ringRadius, ringRadius), null, 0f, 240)
        }

        // The rings are drawn before this point, so the gradient housing and then the edge outline
        // are painted over them.
        val cs = captured as ClockScheme
        val ringGradient = listOf(
            androidx.compose.ui.graphics.y(cs.housingTop),
            androidx.compose.ui.graphics.y(cs.housingBottom)
        )
        DrawScope.F(
            drawScope,
            androidx.compose.ui.graphics.T_2.i(ringGradient, 0f, 0f, 14),
            0L,
            0L,
            cornerRadius,
            0f,
            null,
            246
        )

        val outline = H.i(drawScope.b0(1), 0f, 0, 0, null, 30)
        // The outline uses the same cornerRadius as the housing, so it traces the housing's edge,
        // and it is drawn last in edgeLight.
        DrawScope.A0(drawScope, cs.edgeLight, 0L, 0L, cornerRadius, outline, 0f, 230)

        return Unit
    }

    // kind == 22
    private fun clearCanvas(input: Any?): Any? {
        (captured as N.d_2).c()
        return Unit
    }

    // kind == 23
    private fun plateLook(input: Any?): Any? {
        val plate = input as Plate
        val ui = captured as PlateCalculatorUi
        val plateFinish = ui.settings.plateFinish
        // The plate is combined with the calculator's current plateFinish and style on each call,
        // so a settings change shows on the next call.
        return PlateLook.createLook(plate, plateFinish, ui.style)
    }

    // kind == 24 : weight as a whole number, or with two decimals and trailing zeros trimmed
    private fun plateWeightPairs(input: Any?): Any? {
        val settings = input as PlateSettings
        val plate = captured as Plate
        val unit = plate.unit
        val weight = CalendarUtils.scaledFraction(plate.weight, 0.25, 0.25)
        var text: String
        // A whole-number weight prints without decimals, e.g. 20.0 becomes "20".
        if (weight == Math.floor(weight)) {
            text = weight.toLong().toString()
        } else {
            // Locale.US fixes the separator as a dot, so the trimming below works on any device
            // locale; e.g. 2.5 formats as "2.50" and is trimmed to "2.5", while 1.25 stays "1.25".
            text = String.format(Locale.US, "%.2f", weight)
            while (text.endsWith("0")) {
                text = text.dropLast(1)
            }
        }
        return settings.setPairs(unit, text, 0)
    }

    // kind == 25
    private fun navigateOnboarding(input: Any?): Any? {
        val controller = input as androidx.navigation.NavHostController
        // Tools and Plans go to their matching destinations, and any other choice goes to
        // AccountSignIn.
        when (captured as OnboardingAccountChoice) {
            OnboardingAccountChoice.Tools -> androidx.navigation.p_2.m(controller, LiftingTools, null, 6)
            OnboardingAccountChoice.Plans -> androidx.navigation.p_2.m(controller, Plans, null, 6)
            else -> androidx.navigation.p_2.m(controller, AccountSignIn, null, 6)
        }
        return Unit
    }

    // kind == 26 : keeps the matching node whose bounds value is largest
    private fun pickBestNode(input: Any?): Any? {
        val node = input as androidx.compose.ui.semantics.SemanticsNode
        // Only nodes that have both a scroll-by-offset action and a vertical scroll axis range are
        // considered.
        if (androidx.compose.ui.semantics.k_2.c(node.config, androidx.compose.ui.semantics.SemanticsActions.ScrollByOffset) != null &&
            androidx.compose.ui.semantics.k_2.c(node.config, androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange) != null
        ) {
            @Suppress("UNCHECKED_CAST")
            val best = captured as Ref.ObjectRef<androidx.compose.ui.semantics.SemanticsNode?>
            // The first matching node is kept, and a later one replaces it only when it is
            // strictly taller in the window, so ties keep the earlier node; e.g. heights 300, 800,
            // 800 leave the first 800-high node.
            if (best.element != null) {
                val position = node.boundsInWindow.height
                if (position > best.element!!.boundsInWindow.height) {
                    best.element = node
                }
            } else {
                best.element = node
            }
        }
        return Unit
    }

    // kind == 27
    private fun setTutorialWorkoutName(input: Any?): Any? {
        val title = input as String
        val demo = captured as TutorialDemoData
        // If there is no current draft, or it has no workoutName holder, the title is dropped
        // without any error.
        demo.currentDraft?.workoutName?.value = title
        return Unit
    }

    // kind == 28
    private fun recordBounds(input: Any?): Any? {
        val coords = input as androidx.compose.ui.layout.LayoutCoordinates
        val bounds = androidx.compose.ui.layout.o.e(coords)
        (captured as PendingSelection).update(bounds)
        return Unit
    }

    // default : stores the width of the packed size
    private fun setWidth(input: Any?): Any? {
        val intSize = input as Y.j_2
        // The width sits in the high 32 bits, so shifting right by 32 and truncating to Int
        // recovers it, e.g. a packed value of 0x00000190000000C8 gives 400.
        val width = (intSize.packedValue shr 32).toInt()
        (captured as androidx.compose.runtime.MutableFloatState).i(width.toFloat())
        return Unit
    }
}
