/*
 * Marks one announcement as read by passing it to the read tracker.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.Announcement
import com.ralnodor.app.feature.social.data.AnnouncementReadTracker

fun markAnnouncementRead(item: Announcement) {
    AnnouncementReadTracker.markRead(item)
}
