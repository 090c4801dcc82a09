@file:JvmName("AnnouncementCalls")
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import com.ralnodor.app.feature.gym.model.GymAnnouncement

/** [AnnouncementCard] as decompiled Kotlin calls it, with the composer by hand. */
@JvmName("AnnouncementCardHandCalled")
fun AnnouncementCard(announcement: GymAnnouncement, showBadge: Boolean, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { AnnouncementCard(announcement, showBadge) }

/** [AnnouncementMetadata] as decompiled Kotlin calls it, with the composer by hand. */
@JvmName("AnnouncementMetadataHandCalled")
fun AnnouncementMetadata(announcement: GymAnnouncement, showNotifyStatus: Boolean, showEmailedBadge: Boolean, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { AnnouncementMetadata(announcement, showNotifyStatus, showEmailedBadge) }

/** The gym's mailing address form ([MailingAddressForm]) as decompiled Kotlin calls it, with the composer by hand. */
@JvmName("MailingAddressFormHandCalled")
@Suppress("UNCHECKED_CAST")
fun MailingAddressForm(gymId: String, onSaved: Function1<*, *>, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { MailingAddressForm(gymId, onSaved as (String) -> Unit) }
