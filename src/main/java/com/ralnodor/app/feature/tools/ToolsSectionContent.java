/*
 * Supplies content for two tool sections, picked by variant, with fields whose types change by
 * variant. Variant 0 draws the tools container with the Function2 in state and, when the holder
 * state has a score and a Function5 is given, calls it with that score's metric key, prefill and a
 * reset action. The other variant turns a PercentCalculator into display values and calls
 * percentCalculatorScreen with them, the social action in content and a plates action built from
 * the navigation controller in holder.
 */
package com.ralnodor.app.feature.tools;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.social.SocialNavigationAction;
import com.ralnodor.app.feature.social.ui.ResetStateCallback;
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore;
import com.ralnodor.app.feature.tools.lifting.PlateSettings;
import com.ralnodor.app.nav.PercentCalculator;
import com.ralnodor.app.ui.components.SharedStateHolder;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ToolsSectionContent implements Function2 {
    public final int variant;
    public final Function content;
    public final Object holder;
    public final Object state;

    /**
     * Constructor order is (state, content, holder, variant); what each Object must hold depends
     * on variant, and a wrong pairing only fails at the casts in invoke.
     */
    public ToolsSectionContent(Object state, Function content, Object holder, int variant) {
        this.variant = variant;
        this.state = state;
        this.content = content;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                if ((((Number) flagsArg).intValue() & 3) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    // The container flag is true when SharedStateHolder.snapshot is empty, and is
                    // read again on every pass.
                    final boolean empty = SharedStateHolder.snapshot.isEmpty();
                    ToolsNavKt.toolsContainer(0, composer, (Function2) this.state, empty);
                    final MutableState mutableState = (MutableState) this.holder;
                    final ScoreToLog scoreLog = (ScoreToLog) mutableState.getValue();
                    final Function5 function5 = (Function5) this.content;
                    // Without a Function5, or with no score in the holder, only the container is
                    // drawn.
                    if (function5 != null && scoreLog != null) {
                        Composer composerImpl = (Composer) composer;
                        composerImpl.startReplaceGroup(-329647991);
                        Object remembered = composerImpl.rememberedValue();
                        // The reset action is made once and kept for the group, capturing the
                        // holder state given on the first pass.
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new ResetStateCallback(mutableState, 18);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        Function0 reset = (Function0) remembered;
                        composerImpl.endReplaceGroup();
                        function5.invoke(scoreLog.getMetricKey(), scoreLog.getPrefill(), reset, composerImpl, (Integer) 384);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) flagsArg).intValue() & 3) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    final PercentCalculator percentCalculator = (PercentCalculator) this.state;
                    String exerciseName = percentCalculator.getExerciseName();
                    // An empty exercise name becomes null, so the screen gets null rather than an
                    // empty string.
                    String exercise = exerciseName.length() == 0 ? null : exerciseName;
                    String unit = percentCalculator.getUnit();
                    // An empty unit string falls back to the symbol of the unit in
                    // PlateCalculatorStore's current settings; a non-empty one is used as given.
                    String unitSymbol = unit.length() == 0 ? ((PlateSettings) ((MutableStateFlow) PlateCalculatorStore.settingsState.getValue()).getValue()).getUnit().getSymbol() : unit;
                    double programmedPercent = percentCalculator.getProgrammedPercent();
                    // Only positive values count: a programmed percent of 75.0 passes as 75.0,
                    // while 0.0 or a negative value becomes null; the weight below follows the
                    // same rule.
                    final Double percent = programmedPercent > 0.0d ? Double.valueOf(programmedPercent) : null;
                    double weight = percentCalculator.getWeight();
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(1131962943);
                    androidx.navigation.NavHostController navController = (androidx.navigation.NavHostController) this.holder;
                    boolean changed = composerImpl.changedInstance(navController) | composerImpl.changedInstance(percentCalculator);
                    Object remembered = composerImpl.rememberedValue();
                    // The plates action is rebuilt when the controller or calculator instance
                    // changes, or when nothing is stored yet.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = ToolSheetsKt.percentPlatesAction(navController, percentCalculator);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    composerImpl.endReplaceGroup();
                    ToolSheetsKt.percentCalculatorScreen(exercise, unitSymbol, percent, weight > 0.0d ? Double.valueOf(weight) : null, (SocialNavigationAction) this.content, (Function2) remembered, composerImpl, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
