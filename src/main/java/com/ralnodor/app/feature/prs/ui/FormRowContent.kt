/*
 * Draws one metric row inside a RowScope while tracking changes by hand. invoke takes the row
 * scope, the composer and an Int of change flags, folds the scope's changed state into those
 * flags, and then either draws or asks the composer to skip the group. Kind 0 always draws
 * PrsComposables.MetricRow with false and needs a non-null metric. Any other kind draws MetricRow
 * with true when metric is set, or EmptyMetricRow when it is null.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceMetric
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

// Kind 0: metric row | other kinds: metric row, or an empty row when there is no metric
class FormRowContent(
    val metric: PerformanceMetric?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        val rowScope = p1 as RowScope
        val composer = p2 as Composer
        var result = p3 as Int

        when (kind) {
            0 -> {

                // If neither bit 2 nor bit 4 is set, composer.changed decides which one to add: a
                // changed scope adds 4 and an unchanged one adds 2, so flags of 0 become 4 or 2.
                if (result and 6 == 0) {
                    val scopeBit =
                        if (composer.changed(rowScope) != false) {
                            4
                        } else {
                            2
                        }
                    result = result or scopeBit
                }

                // The group is skipped only when the masked flags equal 18 and the composer is
                // skipping. For example, flags 18 give 18 and 19 = 18, so they may skip, while
                // flags 4 give 4 and must draw.
                if (result and 19 != 18 || !composer.skipping) {
                    val scopeBits = result and 14
                    // Only the scope bits under mask 14 are kept, and 384 is added, so flags of 4
                    // pass on 388.
                    val flags = scopeBits or 384
                    // This cast throws when metric is null, so kind 0 must be built with a metric.
                    val shownMetric = metric as PerformanceMetric
                    PrsComposables.MetricRow(rowScope, shownMetric, false, composer, flags)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {

                if (result and 6 == 0) {
                    val scopeBit =
                        if (composer.changed(rowScope) != false) {
                            4
                        } else {
                            2
                        }
                    result = result or scopeBit
                }

                if (result and 19 != 18 || !composer.skipping) {
                    if (metric != null) {
                        // The two branches open groups with different keys, so when metric
                        // switches between null and non-null the group is replaced rather than
                        // reusing the other branch's slots. The single endReplaceableGroup below
                        // closes whichever group was opened.
                        composer.startReplaceableGroup(-873026005)
                        val shownMetric = metric
                        val scopeBits = result and 14
                        PrsComposables.MetricRow(rowScope, shownMetric, true, composer, 384 or scopeBits)
                    } else {
                        composer.startReplaceableGroup(-873024491)
                        PrsComposables.EmptyMetricRow(rowScope, composer, result and 14)
                    }

                    composer.endReplaceableGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
