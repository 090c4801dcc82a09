package com.ralnodor.app.feature.program.hero

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/// Wraps the decoded Hero WOD catalog.
///
    /// The catalog ships in a root `heroWODs` object.
    @Serializable
    @SerialName("com.ralnodor.app.feature.program.hero.HeroWODCatalog.File")
    internal data class HeroWODCatalogFile(
    val heroWODs: List<HeroWOD>,
)
