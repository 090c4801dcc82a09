package com.ralnodor.app.feature.tutorial

import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.WorkoutCategory
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

// Locates tutorial anchors in the Compose semantics tree and scrolls them into view.
class TutorialLocator(
    private val view: View,
    private val director: TutorialDirector
) {
    private val density = view.resources.displayMetrics.density

    // Tries up to six times to find the anchor. The first miss just waits; later misses scroll the
    // stage's first scroll container by 60% of its height. Once found, the target's vertical scroll
    // ancestor is scrolled so the target sits at its centre.
    suspend fun reveal(anchor: String, store: TutorialDemoData) {
        // Runs at most six passes. A miss on pass 0 waits 100 ms and a miss on later passes
        // scrolls, so a target is found after at most five scrolls. If every pass misses, or a
        // scroll fails, the method returns without any signal.
        repeat(6) { pass ->
            val t = findAnchorTarget(anchor, store)
            if (t == null) {
                if (pass == 0) {
                    delay(100)
                } else {
                    // The stage and its scroller are looked up again on every pass because each
                    // scroll can change the tree.
                    val outside = semanticsRoot() ?: return
                    val stage = stageRoots(outside).firstOrNull() ?: return
                    var first: SemanticsNode? = null
                    stage.forEachNode {
                        // The walk is pre-order, so a scrollable parent is chosen before any
                        // scrollable child.
                        if (first == null && it.config.getOrNull(SemanticsActions.ScrollBy) != null) first = it
                    }
                    val scroller = first ?: return
                    // For a scroller 1000 px tall, one pass scrolls 600 px.
                    val distance = scroller.boundsInWindow.height * 0.6f
                    if (!performScroll(scroller, distance)) return
                    delay(250)
                }
                return@repeat
            }

            val enclosing = t.node.ancestorWithScroll()

            // With no vertical scroll ancestor, the target stays where it is.
            if (enclosing == null) return
            // A target centred at y=900 inside a container centred at y=500 gives dy=400, which
            // scrolls 400 px down. A gap under 1 px is not scrolled.
            val dy = t.bounds.center.y - enclosing.bounds().center.y
            if (abs(dy) >= 1f) performScroll(enclosing, dy)
            return
        }
    }

    private fun performScroll(node: SemanticsNode, path: Float): Boolean {

        // Returns false when the node has no ScrollBy action. Otherwise it returns the action's
        // own result.
        val action = node.config.getOrNull(SemanticsActions.ScrollBy)?.action ?: return false
        return action(0f, path)
    }

    // Resolves an anchor to its target node and bounds, searching each stage root in turn.
    internal fun findAnchorTarget(anchor: String, store: TutorialDemoData): TutorialTarget? {
        val root = semanticsRoot() ?: return null
        for (stage in stageRoots(root)) {
            // The list is in pre-order, so firstOrNull picks the earliest node in tree order.
            val nodes = buildList { stage.forEachNode { add(it) } }
            val result: TutorialTarget? = when {
                anchor.startsWith("category-") -> {
                    val cat = WorkoutCategory.entries
                        .firstOrNull { it.raw == anchor.removePrefix("category-") }
                    cat?.displayName?.let { name ->
                        nodes.findFirstMatch(stage) { it == name }
                    }
                }

                anchor.startsWith("bodyPart-") -> {
                    val part = BodyPart.entries
                        .firstOrNull { it.raw == anchor.removePrefix("bodyPart-") }
                    part?.displayName
                        ?.let { name -> nodes.findFirstMatch(stage) { name == it } }
                }

                anchor.startsWith("exercise-") -> {
                    val exerciseId = anchor.removePrefix("exercise-")
                    nodes.findFirstMatch(stage) { it == exerciseId }
                }

                anchor == "exerciseListDone" || anchor == "setEditorDone" -> {
                    nodes.findFirstMatch(stage) { it == "Done" }
                }

                anchor == "workoutTitle" -> {
                    nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null }?.let {
                        TutorialTarget(
                            it,
                            it.bounds(),
                            it.boundsInWindow
                        )
                    }
                }

                anchor.startsWith("itemEdit-") -> {
                    // The draft takes precedence over the completed workout.
                    val draft = store.draft.value
                        ?: store.completedWorkout.value
                    val draftItems = draft?.items ?: emptyList()
                    val index = draftItems.indexOfFirst {
                        it.id == anchor.removePrefix(
                            "itemEdit-"
                        )
                    }.takeIf { target -> target >= 0 } ?: continue
                    nodes.findNodeByIndex(stage, index) { it.isEditAffordanceDescription() }
                }

                anchor == "setEditorSets" -> nodes.findSetTarget(stage, "Sets")
                anchor == "setEditorReps" -> nodes.findSetTarget(stage, "Reps")
                anchor == "saveWorkout" -> nodes.findFirstMatch(stage) { it == "Save" }
                anchor.startsWith("viewWorkout-") -> nodes.findFirstMatch(stage) { it == "View" }
                anchor.startsWith("sessionItem-") -> {
                    val itemId = anchor.removePrefix("sessionItem-")
                    val name = store.findItem(itemId)?.exercise?.name
                    name?.let { exerciseName -> nodes.findFirstMatch(stage) { it == exerciseName } }
                }

                anchor.startsWith("sessionSetRow-") -> {
                    // The number after the last '-' counts from zero. "sessionSetRow-a-2" matches
                    // "Set 3, ...", and the trailing ", " keeps "Set 1" from matching "Set 10".
                    val row = anchor.substringAfterLast('-').toIntOrNull()
                    row?.let { setIndex ->
                        // Set rows are matched by their content description ("Set N, ...").
                        nodes.firstOrNull {
                            it.contentDescriptions().any { description -> description.startsWith("Set ${setIndex + 1}, ") }
                        }?.let {
                            TutorialTarget(
                                it,
                                it.bounds(),
                                it.boundsInWindow
                            )
                        }
                    }
                }

                anchor.startsWith("restTimer-") -> {
                    val setIndex = anchor.substringAfterLast('-').toIntOrNull()
                    // The index counts from zero into the ordered, de-duplicated rest buttons.
                    setIndex?.let { index -> nodes.findNodeByIndex(stage, index) { it.isRestButtonDescription() } }
                }

                // The match is case-sensitive and accepts any text containing "plate".
                anchor == "plateCalculatorButton" -> nodes.findFirstMatch(stage) { work -> work.contains("plate") }
                else -> null
            }
            if (result != null) return result
        }
        return null
    }

    // Highlights a "Sets"/"Reps" label as the row it sits in. The label must be a text node without
    // a clickable ancestor (input fields are skipped). Nodes shorter than 1.5 rows whose vertical
    // centre lies within the label are unioned with it; the result is at least one row tall.
    // Returns null when no such label is found.
    private fun List<SemanticsNode>.findSetTarget(
        root: SemanticsNode,
        label: String
    ): TutorialTarget? {
        val anchor = firstOrNull { candidate ->
            candidate.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true &&
                candidate.findClickableAncestor(root) == null
        } ?: return null
        val node = anchor to anchor.bounds()

        // One row is 46dp.
        val maxRowHeight = 46 * density
        val attached = mapNotNull { other ->
            val b = other.bounds()
            // The label's top and bottom are inclusive, so a centre exactly on either edge still
            // attaches.
            if (b.height >= 1.5f * maxRowHeight || b.center.y !in node.second.top..node.second.bottom) {
                return@mapNotNull null
            }
            other
        }
        // The label is always appended, so the list passed to reduce is never empty.
        val union = unionBounds(maxRowHeight, attached.map { it.bounds() } + node.second)
        // Window bounds of the same nodes, skipping those with empty window bounds.
        val labelWindow = node.first.boundsInWindow.takeUnless { it.isEmpty }
        // When the label has no window bounds, the window rectangle is Rect.Zero even if other
        // nodes have bounds.
        val unionWindow = if (labelWindow != null) {
            unionBounds(maxRowHeight, attached.map { it.boundsInWindow }.filterNot { it.isEmpty } + labelWindow)
        } else {
            Rect.Zero
        }
        return TutorialTarget(node.first, union, unionWindow)
    }

    // Union of all bounds, grown vertically around its centre to at least maxHeight.
    private fun unionBounds(
        maxHeight: Float,
        boundsList: List<Rect>
    ): Rect {
        // reduce throws on an empty list, so callers must pass at least one rect.
        val union = boundsList.reduce { first, second ->
            Rect(
                min(first.left, second.left),
                min(first.top, second.top),
                max(first.right, second.right),
                max(first.bottom, second.bottom)
            )
        }
        if (union.height >= maxHeight) {
            return union
        }
        // A 40 px union centred at y=100 with maxHeight 92 becomes 54..146 and keeps its left and
        // right.
        val cy = union.center.y
        val half = maxHeight / 2
        val boundsInWindow = Rect(union.left, cy - half, union.right, cy + half)
        return boundsInWindow
    }

    // Bounds of the clickable "Back" buttons within the top 64dp of the screen tagged tag, so the
    // stage can cover them. Empty while the stage or the screen is not in the tree.
    fun maskRects(tag: String): List<Rect> {
        val node = semanticsRoot()?.findByTag(tag) ?: return emptyList()
        val rects = ArrayList<Rect>()
        node.forEachNode(TutorialOverlayNode(this, node, node.boundsInRoot.top + 64 * density, rects))
        return rects.distinct()
    }

    internal fun getContentDescriptions(node: SemanticsNode): List<String> = node.contentDescriptions()

    internal fun findClickableAncestor(node: SemanticsNode, root: SemanticsNode): SemanticsNode? =
        node.findClickableAncestor(root)

    // Stage roots to search: the tutorial sheet while a highlight is shown, then the current step's screen.
    private fun stageRoots(root: SemanticsNode): List<SemanticsNode> {
        val tutorialStep = director.tutorialStep.value

        // Sheet matches win because findAnchorTarget returns the first stage root that yields a
        // result.
        return listOfNotNull(
            if (director.highlight.value != null) root.findByTag("tutorial-sheet") else null,
            root.findByTag(screenTag(tutorialStep))
        )
    }

    // The tutorial stage within the view's unmerged semantics tree, or null when unavailable.
    private fun semanticsRoot(): SemanticsNode? = try {
        (view as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode
    } catch (e: Throwable) {
        null

    }?.findByTag("tutorial-stage")

    // Depth-first search by test tag, visiting children in reverse order.
    private fun SemanticsNode.findByTag(tag: String): SemanticsNode? {
        if (config.getOrNull(SemanticsProperties.TestTag) == tag) return this
        // Later siblings are searched first, so the last matching child in tree order wins.
        for (child in children.asReversed()) {
            val found = child.findByTag(tag)
            if (found != null) return found
        }

        return null
    }

    // This node or its nearest ancestor with a click action, stopping at root.
    private fun SemanticsNode.findClickableAncestor(root: SemanticsNode): SemanticsNode? {
        var current: SemanticsNode? = this
        // The root itself is never returned, even if it is clickable. Comparison is by semantics
        // id.
        while (current != null && current.id != root.id) {
            if (current.config.getOrNull(SemanticsActions.OnClick) != null) return current
            current = current.parent
        }
        return null
    }

    // Nearest ancestor that can scroll vertically.
    private fun SemanticsNode.ancestorWithScroll(): SemanticsNode? {
        // The search starts at the parent, so the node itself is never returned. A ScrollBy
        // without a vertical axis range does not qualify.
        var current = parent
        while (current != null) {
            if (current.config.getOrNull(SemanticsActions.ScrollBy) != null &&
                current.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null
            ) return current
            current = current.parent
        }
        return null
    }

    private fun SemanticsNode.forEachNode(action: (SemanticsNode) -> Unit) {
        action(this)
        for (child in children) {
            child.forEachNode(action)
        }
    }

    // Unclipped bounds: the node's position in the root plus its measured size.
    private fun SemanticsNode.bounds(): Rect =
        Rect(positionInRoot, Size(size.width.toFloat(), size.height.toFloat()))

    private fun SemanticsNode.contentDescriptions(): List<String> {
        return config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    }

    private fun SemanticsNode.allText(): List<String> {
        return config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + contentDescriptions()
    }

    // Clickable targets of all matching nodes, de-duplicated and ordered, picked by index.
    private fun List<SemanticsNode>.findNodeByIndex(
        root: SemanticsNode,
        index: Int,
        predicate: (String) -> Boolean
    ): TutorialTarget? {
        // Several matching texts can share one clickable ancestor, so ancestors are de-duplicated
        // before indexing. An index out of range gives null.
        return filter { node -> node.allText().any(predicate) }
            .mapNotNull { it.findClickableAncestor(root) }
            .distinctBy { it.id }
            .sortedWith(BlockOrderComparator())
            .getOrNull(index)
            ?.let { TutorialTarget(it, it.bounds(), it.boundsInWindow) }
    }

    // Clickable target of the first matching node that has one.
    private fun List<SemanticsNode>.findFirstMatch(
        root: SemanticsNode,
        predicate: (String) -> Boolean
    ): TutorialTarget? {
        // A matching node without a clickable ancestor is skipped and the search continues.
        return firstNotNullOfOrNull { node ->
            val hasMatch = node.allText().any(predicate)
            if (hasMatch) {
                val firstClickableAncestor = node.findClickableAncestor(root)
                firstClickableAncestor?.let {
                    TutorialTarget(
                        it,
                        it.bounds(),
                        it.boundsInWindow
                    )
                }
            } else null
        }

    }
}
