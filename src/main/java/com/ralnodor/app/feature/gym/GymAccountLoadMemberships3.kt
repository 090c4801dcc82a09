/*
 * Starts eleven GymAccount loads concurrently in the receiver scope, with no ordering between
 * them.
 */
package com.ralnodor.app.feature.gym

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.loadMemberships3(): Job {
    launch { GymAccount.loadInvites() }
    launch { GymAccount.loadStaff() }
    launch { GymAccount.loadGroups() }
    launch { GymAccount.loadAnnouncements() }
    launch { GymAccount.loadAnnouncementInbox() }
    launch { GymAccount.loadAnnouncementRequests() }
    launch { GymAccount.loadPublishedWorkouts() }
    launch { GymAccount.loadWaivers() }
    launch { GymAccount.loadHosting(null) }
    launch { GymAccount.loadBilling() }
    // Only this job is returned, so joining it waits for the pending-count load alone.
    return launch { GymAccount.loadPendingCounts() }
}
