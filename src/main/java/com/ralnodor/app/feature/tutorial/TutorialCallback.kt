package com.ralnodor.app.feature.tutorial

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.onboarding.OnboardingAccountChoice
import kotlinx.coroutines.launch

// Shared tutorial lambda: kind 0 handles the onboarding account choice, kinds 2-7 match node
// texts, kinds 8-9 map any result to a fixed value and the others set semantics on a node.
class TutorialCallback(private val kind: Int) : Function1<Any?, Any> {
    /**
     * Each kind casts the argument to one expected type, so a value of any other type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            val choice = value as OnboardingAccountChoice
            // The tutorial finishes for every choice, None included; only the account work depends
            // on the choice.
            TutorialState.finish()
            if (choice != OnboardingAccountChoice.None) {
                // This runs on the application scope, so applying the choice continues after this
                // composition leaves.
                AppContainer.mainScope.launch { switchAccountAndOpenProgram(choice) }
            }
            Unit
        }
        1 -> {
            (value as SemanticsPropertyReceiver).contentDescription = "Replay this step"
            Unit
        }
        2 ->
            false.let { _ ->
                val d = value as String; d == "Plate calculator"
            }
        3 ->
            false.let { _ ->
                val d = value as String; d == "Done"
            }
        4 ->
            false.let { _ ->
                val d = value as String; d == "Edit exercise"
            }
        5 ->
            false.let { _ ->
                val d = value as String; d == "Save Workout"
            }
        6 ->
            false.let { _ ->
                val d = value as String; d == "View Workout"
            }
        // A prefix match, so any text after "Rest Timer (" still matches.
        7 ->
            false.let { _ ->
                val d = value as String; d.startsWith("Rest Timer (")
            }
        // Kinds 8 and 9 only check that the argument is the demo data and always open on the
        // category screen.
        8 -> {
            value as TutorialDemoData
            CategoryScreen
        }
        9 -> {
            value as TutorialDemoData
            CategoryScreen
        }
        10 -> {
            (value as SemanticsPropertyReceiver).testTag = "tutorial-stage"
            Unit
        }
        // 11
        else -> {
            (value as SemanticsPropertyReceiver).testTag = "tutorial-sheet"
            Unit
        }
    }
}
