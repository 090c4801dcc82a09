/*
 * A no-argument callback that returns a fixed value chosen by variant. Most variants return c_2.C
 * applied to a constant, such as a PaymentsGrouping, PaymentsRange, OnboardingStep or
 * HeroListFilter entry, false, null, an empty set or an empty string. Several return only Unit.
 * Variant 0 returns the string "cheque", and 19 and 20 return HeroWOD serializers. Variant 9
 * builds the "SquareAndPencil" vector from path data, 27 empties the WorkoutDraft edit history and
 * calls Haptics.click, and 28 looks up the device vibrator. Any value outside 0 to 28 returns
 * Unit.
 */
package com.ralnodor.app.feature.gym.desk;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.ralnodor.app.AppContainer;
import com.ralnodor.app.data.db.WorkoutEntity;
import com.ralnodor.app.data.model.WorkoutFormatKt;
import com.ralnodor.app.feature.gym.reports.PaymentsGrouping;
import com.ralnodor.app.feature.gym.reports.PaymentsRange;
import com.ralnodor.app.feature.onboarding.OnboardingStep;
import com.ralnodor.app.feature.program.draft.WorkoutDraft;
import com.ralnodor.app.feature.program.hero.HeroListFilter;
import com.ralnodor.app.feature.program.hero.HeroWOD;
import com.ralnodor.app.feature.program.ui.Haptics;

import history.EditHistory;
import pathdata.PathDataParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
    /**
     * Fixed at construction, so a given instance always takes the same branch and yields the same
     * kind of result on every call.
     */
    public final int variant;

    public DefaultValueProvider(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        switch (i) {
            case 0:
                return "cheque";
            case 1:
                return androidx.compose.runtime.c_2.C(PaymentsGrouping.Item);
            case 2:
                return androidx.compose.runtime.c_2.C(PaymentsRange.ThisMonth);
            case 3:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            // Variants 4 through 7 fall through to one shared return, so they cannot give
            // different values unless these labels are split.
            case 4:
            case 5:
            case 6:
            case 7:
                return androidx.compose.runtime.c_2.C(null);
            case 8:
                return Unit.INSTANCE;
            case 9: {
                float defaultSize = 24;
                androidx.compose.ui.graphics.vector.e_2 builder = new androidx.compose.ui.graphics.vector.e_2("SquareAndPencil",
                        defaultSize, defaultSize, 24.0F, 24.0F, 0L, 0, false, 224);
                // Parse the icon's SVG path data into the parser's node list.
                PathDataParser parser = new PathDataParser(6);
                // The parser's node list is reused: it is created when missing and cleared
                // otherwise, so no nodes from an earlier parse end up in this icon.
                ArrayList nodes = (ArrayList) parser.nodes;
                if (nodes == null) {
                    nodes = new ArrayList<>();
                    parser.nodes = nodes;
                } else {
                    nodes.clear();
                }
                parser.parseInto("M5,21Q4.175,21 3.588,20.413Q3,19.825 3,19V5Q3,4.175 3.588,3.588Q4.175,3 5,3H13.925L11.925,5H5V19H19V12.05L21,10.05V19Q21,19.825 20.413,20.413Q19.825,21 19,21ZM9,15V10.75L18.175,1.575Q18.475,1.275 18.85,1.125Q19.225,0.975 19.6,0.975Q20,0.975 20.363,1.125Q20.725,1.275 21.025,1.575L22.425,3Q22.7,3.3 22.85,3.662Q23,4.025 23,4.4Q23,4.775 22.863,5.137Q22.725,5.5 22.425,5.8L13.25,15ZM19.6,5.8 21.025,4.4 19.625,3 18.2,4.4ZM11,13H12.4L18.2,7.2L17.5,6.5L16.775,5.8L11,11.575Z",
                        nodes);
                // parser.nodes is read back after parseInto instead of reusing the local variable.
                // A null list is replaced by an empty one before it is passed on.
                List parsedNodes = (ArrayList) parser.nodes;
                androidx.compose.ui.graphics.vector.e_2.c(builder, parsedNodes == null ? CollectionsKt.emptyList() : parsedNodes, 0, null,
                        androidx.compose.ui.graphics.MinifiedSolidColorKt.solidColor(androidx.compose.ui.graphics.y.b()), 0.0F, 0.0F, 0.0F,
                        0, 0.0F, 16374);
                return builder.d();
            }
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return androidx.compose.runtime.c_2.C(OnboardingStep.Welcome);
            case 13:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 14:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 15:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 16:
                return androidx.compose.runtime.c_2.C(SetsKt.emptySet());
            case 17:
                return androidx.compose.runtime.c_2.C(SetsKt.emptySet());
            case 18:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 19:
                return HeroWOD.Kind.createSerializer();
            case 20:
                return HeroWOD.Score.createSerializer();
            case 21:
                return androidx.compose.runtime.c_2.C(HeroListFilter.All);
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return androidx.compose.runtime.c_2.C("");
            case 26:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 27: {
                // Reset the draft's edit history to an empty workout.
                EditHistory history = WorkoutDraft.history;
                // When no history exists, the reset is skipped but Haptics.click still runs, so
                // the click happens either way.
                if (history != null) {
                    ((List) history.undoStack).clear();
                    ((List) history.redoStack).clear();
                    // Both stacks are emptied before replace. The new state is history.base passed
                    // with an empty list to WorkoutFormatKt.withItems. pendingEdit is cleared
                    // before notifyChanged, so the notification comes after every field is set.
                    history.replace(WorkoutFormatKt.withItems((WorkoutEntity) history.base, CollectionsKt.emptyList()));
                    WorkoutDraft.pendingEdit = null;
                    WorkoutDraft.notifyChanged();
                }
                Haptics.click();
                return Unit.INSTANCE;
            }
            case 28: {
                // Resolves the device vibrator, or null when no context is available.
                Object result;
                try {
                    // Any Throwable from AppContainer.getContext is caught and wrapped as a
                    // failure. That failure becomes a null context below, so a null vibrator is
                    // returned instead of the error propagating.
                    result = Result.constructor_impl(AppContainer.getContext());
                } catch (Throwable e) {
                    result = Result.constructor_impl(ResultKt.createFailure(e));
                }
                Context context = (Context) (Result.isFailure_impl(result) ? null : result);
                Vibrator vibrator = null;
                if (context != null) {
                    // API level 31 and above get the vibrator through
                    // VibratorManager.getDefaultVibrator, while older levels ask for the
                    // "vibrator" service directly. On either path, a service of an unexpected type
                    // or a missing one leaves the result null.
                    if (Build.VERSION.SDK_INT >= 31) {
                        Object systemService = context.getSystemService("vibrator_manager");
                        VibratorManager manager = systemService instanceof VibratorManager ? (VibratorManager) systemService : null;
                        if (manager != null) {
                            vibrator = manager.getDefaultVibrator();
                        }
                    } else {
                        Object systemService = context.getSystemService("vibrator");
                        if (systemService instanceof Vibrator) {
                            vibrator = (Vibrator) systemService;
                        }
                    }
                }
                return vibrator;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
