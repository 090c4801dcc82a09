package com.ralnodor.app.feature.social.data

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// The group screens reach the groups data through SocialStore: these hand on to GroupsStore, which
// holds it, and GroupsApi, which changes it.

/** The groups data of the gym last loaded. */
val SocialStore.state: StateFlow<SocialState> get() = GroupsStore.state

/** Loads the gym's groups data again, returning once it is in [state] (or its error is). */
suspend fun SocialStore.load(context: GymContext) = GroupsStore.refresh(context)

/** Loads again from a retry button, on the app's scope. */
fun SocialStore.retry(context: GymContext) {
    AppContainer.mainScope.launch { GroupsStore.refresh(context) }
}

/** Creates a group named [name] when [group] is null, else renames it; failures are thrown. */
suspend fun SocialStore.saveGroup(context: GymContext, group: GymGroup?, name: String) {
    if (group == null) GroupsApi.createGroup(context.gymId, name, context.userId) else GroupsApi.renameGroup(group.id, name)
    GroupsStore.refresh(context)
}

suspend fun SocialStore.deleteGroup(context: GymContext, group: GymGroup) {
    GroupsApi.deleteGroup(group.id)
    GroupsStore.refresh(context)
}

/** Takes a sent workout back off everyone's calendar. */
suspend fun SocialStore.unsend(context: GymContext, workout: PublishedWorkout) {
    GroupsApi.softDeleteWorkout(workout.id)
    GroupsStore.refresh(context)
}
