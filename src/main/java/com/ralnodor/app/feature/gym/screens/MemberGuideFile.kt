package com.ralnodor.app.feature.gym.screens

import android.content.Context
import java.io.File

/** The member guide as files to share: the PDF, then one image per page. */
object MemberGuideFile {

    fun generate(context: Context, gymName: String, joinCode: String): Pair<File, List<File>> {
        val guide = WebGuideRenderer.renderGuide(context, gymName, joinCode)
        return guide.pdf to guide.shots
    }
}
