package formatting

import com.ralnodor.app.feature.prs.model.PerformanceSessionStep

/** The steps of a session on one line: their labels in order, joined by " · ". */
fun summarizeSessionSteps(steps: List<*>): String =
    steps.joinToString(" \u00b7 ") { (it as PerformanceSessionStep).label }
