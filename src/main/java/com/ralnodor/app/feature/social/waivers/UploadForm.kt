package com.ralnodor.app.feature.social.waivers

/**
 * Screen state for uploading a waiver. memberPage and guardianPage keep each box's own page.
 * pageIndex is only the page on screen, and it follows whichever box is active.
 */
data class UploadForm(
    val title: String,
    val version: String,
    val pageCount: Int,
    val pageIndex: Int,
    val memberPage: Int,
    val memberRect: SignatureRect,
    val requiresGuardian: Boolean,
    val guardianPage: Int,
    val guardianRect: SignatureRect,
    val activeBox: SignatureBox,
    val loadError: String?,
    val preparing: Boolean,
    val busy: Boolean,
    val problem: String?
) {
    /** Switches the active signature box and shows the page that box sits on. */
    fun withBox(box: SignatureBox) = copy(
        activeBox = box,
        pageIndex = if (box == SignatureBox.Member) memberPage else guardianPage
    )

    /** Moves the active signature box to [page] and shows that page. */
    fun withPage(page: Int) = if (activeBox == SignatureBox.Member) {
        copy(memberPage = page, pageIndex = page)
    } else {
        copy(guardianPage = page, pageIndex = page)
    }

    /** Sets the rectangle of the active signature box. */
    fun withRect(rect: SignatureRect) = if (activeBox == SignatureBox.Member) {
        // Only the active box's rectangle changes. The other box keeps its last rectangle.
        copy(memberRect = rect)
    } else {
        copy(guardianRect = rect)
    }
}
