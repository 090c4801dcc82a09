/*
 * Builds the click handler for the share sheet's action button, and each click launches its work
 * in the given scope. When showPicture is true it launches generateShareImage and keeps that Job
 * in pictureJob, the only branch whose Job is kept. Otherwise it takes a link path:
 * shareFileAsLink when a picture was already pinned for this share, else createAndShareLink. The
 * MutableState holders are passed through so the launched calls can update the shared sheet state.
 */
package com.ralnodor.app.feature.share

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import haptics.Haptics
import haptics.perform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.data2.WorkoutFull

/**
 * showPicture is a plain Boolean, fixed when the handler is built, while the MutableState values
 * are read only when it is clicked.
 */
fun shareWorkoutSheetActionButtonRow(
    showPicture: Boolean,
    scope: CoroutineScope,
    context: Context,
    content: WorkoutShareContent,
    style: WorkoutShareStyle,
    assets: ShareAssets,
    hideOptions: CardHideOptions,
    shareText: String,
    haptics: Haptics,
    picture: MutableState<PictureShareState?>,
    pendingImage: MutableState<Bitmap?>,
    picturePinnedThisShare: MutableState<Boolean>,
    sharedFullForShare: MutableState<FullForShare?>,
    workout: WorkoutFull?,
    showAction: MutableState<ShowAction?>,
    busy: MutableState<Boolean>,
    pictureJob: MutableState<Job?>,
    link: MutableState<LinkShareState?>,
    linkPinnedThisShare: MutableState<Boolean>,
): () -> Unit = {
    if (showPicture) {
        val job = scope.launch {
            generateShareImage(
                context, content, style, assets, hideOptions, shareText, haptics,
                picture, pendingImage, picturePinnedThisShare, sharedFullForShare,
                workout, showAction, busy,
            )
        }
        pictureJob.value = job
    } else {
        // This is read at click time, so a picture pinned after the handler was built still sends
        // the click down the file-link path.
        val alreadyShared = picturePinnedThisShare.value
        if (alreadyShared) {
            scope.launch {
                shareFileAsLink(
                    context, shareText, style, link,
                    linkPinnedThisShare, haptics, sharedFullForShare,
                    workout, showAction, busy, content,
                )
            }
        } else {
            scope.launch {
                createAndShareLink(context, shareText, style, link, content)
            }
        }
    }
}
