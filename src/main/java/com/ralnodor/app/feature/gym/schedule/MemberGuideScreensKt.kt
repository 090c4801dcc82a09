package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import com.ralnodor.app.feature.gym.screens.MemberGuideContent
import java.io.File

/** The member guide body ([MemberGuideContent]) as decompiled callers call it, composer last. */
object MemberGuideScreensKt {
    /**
     * [pages] are the rendered guide pages, [failed] whether rendering failed, [hasJoinCode]
     * whether the join code has arrived; [onRetry] renders again and the two share actions send
     * the guide as a PDF or as images.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun memberGuide(
        pages: List<*>,
        failed: Boolean,
        hasJoinCode: Boolean,
        canShare: Boolean,
        onRetry: Function0<Unit>,
        onSharePdf: Function0<Unit>,
        onShareImages: Function0<Unit>,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) {
        MemberGuideContent(pages as List<File>, failed, hasJoinCode, canShare, onRetry, onSharePdf, onShareImages)
    }
}
