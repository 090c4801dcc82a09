package com.ralnodor.app.feature.prs.model

/** The catalog lookups the team board makes, handed on to [PerformanceCatalogRepository]. */
object MetricCatalog {
    /** The rep maxes a lift family can have ("<family>.<n>rm"). */
    val repMaxes: List<Int> get() = PerformanceCatalogRepository.validLiftSets

    /** Named lift variants: metric key → (lift name, variant label). */
    val liftVariants: Map<String, Pair<String, String>> get() = PerformanceCatalogRepository.legacyKeyAliases

    fun find(key: String): PerformanceMetric? = PerformanceCatalogRepository.findPerformance(key)

    /** The lift family of a key, as (family key, lift name); null for keys outside a family. */
    fun familyOf(key: String): Pair<String, String>? = PerformanceCatalogRepository.resolveCatalogKey(key)

    fun slug(maxLength: Int, name: String): String = PerformanceCatalogRepository.sanitizeLabel(maxLength, name)

    /** A metric for a key the catalog lacks, from its name, unit, direction and category. */
    fun adHocMetric(key: String, name: String, unit: String, better: String, category: String?): PerformanceMetric =
        PerformanceCatalogRepository.resolvePerformance(key, name, unit, better, category)
}
