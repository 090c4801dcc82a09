package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest

/** The owner posts a member's announcement request. */
internal suspend fun announcementAction(request: GymAnnouncementRequest) = AnnouncementRequestApprover(request).execute()

/** The member takes their announcement request back. */
internal suspend fun announcementRequestAction(request: GymAnnouncementRequest) = AnnouncementRequestWithdrawer(request).execute()
