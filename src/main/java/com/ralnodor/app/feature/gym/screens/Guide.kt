package com.ralnodor.app.feature.gym.screens

import java.io.File

/** A rendered member guide: the PDF to share and one image per page ([shots]). */
data class Guide(
    val pdf: File,
    val shots: List<File>,
)
