/*
 * Builds three int tables, filled once when the class is first loaded, that turn an enum
 * constant's ordinal into a small case number for SummaryCell.Tint, PerformanceCategory and
 * PerformanceSummaryKind. Each table is sized to its enum's values() length; listed constants get
 * 1, 2, 3 and so on in the order written, and unlisted constants keep 0. A switch that reads
 * table[x.ordinal()] therefore sees 0 for any constant not named here.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.model.PerformanceCategory;
import com.ralnodor.app.feature.prs.model.PerformanceSummaryKind;

// Ordinal lookup tables used by switches over these enums.
public abstract class PerformanceSwitchMaps {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$prs$ui$SummaryCell$Tint;
    public static final int[] $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceCategory;
    public static final int[] $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceSummaryKind;

    static {
        int[] tintMap = new int[SummaryCell.Tint.values().length];
        try {
            // Each store sits in its own try, so a constant that is missing at run time and raises
            // NoSuchFieldError skips only that entry while the rest of the table is still filled.
            tintMap[SummaryCell.Tint.Primary.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            tintMap[SummaryCell.Tint.Accent.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            tintMap[SummaryCell.Tint.Destructive.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            tintMap[SummaryCell.Tint.Secondary.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$ralnodor$app$feature$prs$ui$SummaryCell$Tint = tintMap;
        int[] categoryMap = new int[PerformanceCategory.values().length];
        try {
            // Only Speed and Jumps get numbers; every other PerformanceCategory constant reads 0
            // from this table.
            categoryMap[PerformanceCategory.Speed.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            categoryMap[PerformanceCategory.Jumps.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceCategory = categoryMap;
        int[] summaryKindMap = new int[PerformanceSummaryKind.values().length];
        try {
            summaryKindMap[PerformanceSummaryKind.Testing.ordinal()] = 1;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            summaryKindMap[PerformanceSummaryKind.Strength.ordinal()] = 2;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            summaryKindMap[PerformanceSummaryKind.Endurance.ordinal()] = 3;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            summaryKindMap[PerformanceSummaryKind.Capacity.ordinal()] = 4;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            summaryKindMap[PerformanceSummaryKind.HeroWOD.ordinal()] = 5;
        } catch (NoSuchFieldError unused11) {
        }
        $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceSummaryKind = summaryKindMap;
    }
}
