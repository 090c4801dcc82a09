package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.feature.prs.model.PerformanceCategory

/** A category as the PR home groups its tests by, under the name the reorder handler reads it by. */
typealias PerformanceCategoryGroup = PerformanceCategory
