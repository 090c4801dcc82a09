/*
 * Holds every argument of one SocialComposables.tvSlide call. When invoked with a Composer, it
 * calls tvSlide again with those same values and that Composer. The int given to invoke is not
 * read. The flags passed on come from $$changed, with bit 0 set before going through c_2.U.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChallengeSectionLambda implements Function2 {
    public final TVBoardState $tvBoard;
    public final boolean $isEnabled;
    public final int $index;
    public final int $count;
    public final boolean $isSelected;
    public final Function0<Unit> $onClick;
    public final FontScaler $style;
    /**
     * Flag word captured when the instance is built. For example, 4 is passed on as 5 after | 1,
     * while an odd value such as 5 stays 5.
     */
    public final int $$changed;

    public ChallengeSectionLambda(TVBoardState tvBoard, boolean isEnabled, int index, int count, boolean isSelected, Function0<Unit> onClick, FontScaler style, int changed) {
        this.$tvBoard = tvBoard;
        this.$isEnabled = isEnabled;
        this.$index = index;
        this.$count = count;
        this.$isSelected = isSelected;
        this.$onClick = onClick;
        this.$style = style;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    public final Unit invoke(Composer composer, int changed) {
        SocialComposables.tvSlide(this.$tvBoard, this.$isEnabled, this.$index, this.$count, this.$isSelected, this.$onClick, this.$style, composer, c_2.U(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
