package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.model.GymGroup

/** Posts (owner) or requests (member) an announcement. [chosen] and [alsoEmail] are only used
 *  for owners. Clears the sheet state when the call succeeds. */
suspend fun publishLinkedAnnouncement(
    isOwner: Boolean,
    pending: PendingCompose,
    title: String,
    body: String,
    chosen: List<GymGroup>,
    notify: Boolean,
    alsoEmail: Boolean,
) {
    // An empty title is sent as null rather than as an empty string.
    val t = title.ifEmpty { null }
    val done = if (isOwner) GymAccount.postAnnouncement(pending.gymId, t, body, chosen, notify, alsoEmail)
    else GymAccount.requestAnnouncement(pending.gymId, t, body, notify)
    // On failure the sheet state is left as is, so the sheet stays open.
    if (done) GymStates.sheetState.value = null
}
