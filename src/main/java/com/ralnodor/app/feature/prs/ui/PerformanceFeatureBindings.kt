package com.ralnodor.app.feature.prs.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import app.data2.AppHooks
import app.workout.report.PrsActions
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.program.hero.HeroWOD
import com.ralnodor.app.feature.program.hero.heroPrContent
import com.ralnodor.app.feature.program.hero.loadPrs
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import java.time.LocalDate
import scoring.ScoreFields
import shared.ScoreLogging

/** The PRs feature as the rest of the app reaches it, handed out when the feature starts. */
object PerformanceFeatureBindings {
    /** The PR entry points the workout and program screens call. */
    val entryPoints: PrsActions get() = PrsPresenter.Instance

    /** The presenter the cached PR state is read through. */
    val presentation: PrsActions get() = PrsPresenter.Secondary
}

/**
 * What the PRs feature registers for a hero WOD's detail: logging a score through its PR entry
 * ([AppHooks.prs]), and the "Your Scores" history, synced with the backend when it opens.
 */
object HeroScorePresenter : ScoreLogging.Presenter, ScoreFields.Presenter {
    /** A signed-in athlete logs, as [PrsPresenter.recordPerformance] records, for the current user. */
    override fun canLog(): Boolean = PrsSessionStore.currentUserId != null

    /** The PR entry for [slug] on [date], in a sheet that closes when the entry is done. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun LogScoreSheet(slug: String, date: LocalDate, value: Double?, onDismiss: () -> Unit) {
        val prs = AppHooks.prs ?: return
        ModalBottomSheet(onDismissRequest = onDismiss) {
            prs.renderPrEntry(slug, date, null) { onDismiss() }
        }
    }

    @Composable
    override fun ScoreField(hero: HeroWOD) {
        val signedIn = AppContainer.signedIn.collectAsState()
        val loaded = remember { mutableIntStateOf(0) }
        LaunchedEffect(hero.slug, signedIn.value) { loadPrs(AppHooks.prs, signedIn, loaded) }
        heroPrContent(hero)()
    }
}
