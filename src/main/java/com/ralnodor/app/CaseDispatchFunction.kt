/*
 * One Function1 class serves as many unrelated callbacks, chosen by the kind fixed at
 * construction: kind 0 handles a push route, kind 1 sets a semantics string, kinds 2 and 5 work on
 * a NavHostController, and kind 3 opens the Play subscriptions page. Each branch casts its
 * argument to the type its kind expects, so a wrong argument type throws ClassCastException.
 */
package com.ralnodor.app

import androidx.navigation.l
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CaseDispatchFunction(private val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val route = p1 as com.ralnodor.app.feature.gym.GymPushRoute
            // The counter is bumped with update, which is atomic, before the refresh is launched;
            // launch does not wait, so this branch returns its Boolean before
            // refreshSocialChallenges finishes.
            com.ralnodor.app.feature.social.data.SocialStore.countFlow.update { it + 1 }
            AppContainer.mainScope.launch {
                refreshSocialChallenges()
            }
            // True only for a "chat" route whose (gymId, groupId) equals SocialStore.lastPair:
            // route ("chat", 7, 3) with lastPair (7, 3) gives true, while any other kind gives
            // false whatever the pair.
            route.kind == "chat" &&
                com.ralnodor.app.feature.social.data.SocialStore.lastPair == Pair(route.gymId, route.groupId)
        }
        1 -> Unit.also { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; androidx.compose.ui.semantics.s_2.g(p1, "Not now") }
        2 -> Unit.also { p1 as androidx.navigation.NavHostController; androidx.navigation.p_2.m(p1, com.ralnodor.app.nav.LiftingTools, null, 6) }
        3 -> Unit.also {
            p1 as android.content.Context; com.ralnodor.app.backend.AccessStateFlows.mutableAccessState
            val url = "https://play.google.com/store/account/subscriptions?package=${p1.packageName}"
            // runCatching drops a failed start, such as no app handling the link;
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity.
            runCatching {
                p1.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            Unit
        }
        4 -> Unit.also {
            p1 as String
        }
        5 -> Unit.also {
            p1 as androidx.navigation.NavHostController
            MainActivity.requestCodeBase
            p1.l(com.ralnodor.app.nav.Plans, RouteRegistrar(p1, 0))
        }
        6 -> {
            p1 as com.ralnodor.app.data.db.ExerciseEntity
            Unit
        }
        7 -> {
            p1 as com.ralnodor.app.data.db.ExerciseEntity
            Unit
        }
        8 -> {
            p1 as com.ralnodor.app.data.db.ExerciseEntity
            Unit
        }
        9 -> {
            p1 as com.ralnodor.app.data.db.ExerciseEntity
            Unit
        }
        10 -> {
            p1 as com.ralnodor.app.feature.program.builder.SetEditorDraft
            Unit
        }
        11 -> {
            p1 as com.ralnodor.app.data.model.BodyPart
            Unit
        }
        12 -> {
            p1 as String
            Unit
        }
        13 -> {
            p1 as com.ralnodor.app.data.model.WorkoutCategory
            Unit
        }
        14 -> {
            p1 as app.data2.WorkoutFull
            Unit
        }
        15 -> {
            p1 as com.ralnodor.app.feature.program.hero.HeroWOD
            Unit
        }
        16 -> {
            p1 as String
            Unit
        }
        else -> {
            // Every kind not listed, including values above 16, lands here and expects a Boolean.
            p1 as Boolean
            Unit
        }
    }
}
