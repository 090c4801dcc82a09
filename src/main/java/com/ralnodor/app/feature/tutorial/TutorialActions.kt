/*
 * Runs one tutorial step chosen by kind: 0 adds the exercise found for argument to the current
 * draft, starting a draft first if none exists; any other kind stores argument as lastSaved and
 * sets elapsedMillis one minute ahead.
 */
package com.ralnodor.app.feature.tutorial

class TutorialActions(private val viewModel: TutorialDemoData, private val argument: String, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (viewModel.currentDraft == null) viewModel.startDraft()
                val activeDraft = viewModel.currentDraft
                if (activeDraft != null) {
                    viewModel.workoutCounter += 1
                    // The counter is raised before use, so if it starts at 0 the first id is
                    // tour-item-1.
                    val id = "tour-item-${viewModel.workoutCounter}"
                    val exercise = viewModel.findExercise(argument)
                    activeDraft.items.add(TutorialExercise(id, exercise))
                }
            }
            else -> {
                val text = argument
                viewModel.lastSaved.value = text
                // One minute from now.
                viewModel.elapsedMillis.value = System.currentTimeMillis() + 60 * 1000L
            }
        }
    }
}
