/*
 * Renders one of three form fields bound to a StartForm, with classId choosing which. For 0 it is
 * a text field showing getCounted(), for 1 a dropdown over "member" and "coach" showing getWho(),
 * and for any other value a text field showing getDetails(). Each branch first checks whether it
 * may skip its body. Otherwise it remembers a DraftUpdater built from the form and $onChange and
 * passes it to the field as its change callback. The updater is rebuilt only when $onChange or the
 * form instance changes, so the field keeps the same callback object across recompositions while
 * those inputs stay the same.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.prs.ui.sessions.SessionLambdaDispatcher;
import com.ralnodor.app.ui.components.AppComponents;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChallengeFormLambda implements Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    /**
     * Source of the value each field shows. It is also handed to every DraftUpdater, and a
     * different instance counts as a change in the remember checks.
     */
    public final StartForm $form;
    /**
     * Not invoked here: it is only compared through changed() and passed into DraftUpdater, so
     * replacing it forces a new updater.
     */
    public final Function1<? super StartForm, Unit> $onChange;

    public ChallengeFormLambda(int classId, StartForm startForm, Function1<? super StartForm, Unit> onChange) {
        this.classId = classId;
        this.$form = startForm;
        this.$onChange = onChange;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        String dropdownValue;

        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) p1;
                Composer restartGroup = (Composer) composer;

                // The body is skipped only when the low two bits of the int equal 2 and the
                // composer reports skipping. For example, 6 & 3 = 2 may skip, while 3 or 7 (& 3 =
                // 3) always runs the body. A skipped pass reads no form value and touches no
                // remembered slot.
                if ((((Number) p2).intValue() & 3) == 2 && restartGroup.getSkipping()) {
                    restartGroup.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                dropdownValue = this.$form.getCounted();
                // The replace group with its own key scopes the following rememberedValue read to
                // this branch's slot. startReplaceGroup and endReplaceGroup must stay paired
                // around the read and update, or later slot reads would shift.
                restartGroup.startReplaceGroup(200861846);
                Function1<? super StartForm, Unit> function1 = this.$onChange;
                StartForm $receiver$iv = this.$form;
                // A new DraftUpdater is built only when either check on onChange or the form
                // reports a change, or when the value from M() is still Composer.Empty. Otherwise the stored
                // updater is reused.
                boolean changedInstance$iv = restartGroup.changed(function1) | restartGroup.changedInstance($receiver$iv);
                Object rememberedValue$iv = restartGroup.rememberedValue();
                if (changedInstance$iv || rememberedValue$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue$iv = new DraftUpdater(9, this.$form, (Function1) this.$onChange);
                    restartGroup.updateRememberedValue(rememberedValue$iv);
                }
                restartGroup.endReplaceGroup();
                // Gets the remembered updater rather than a fresh one, so an unchanged form and
                // callback reuse one function instance; the remaining arguments are passed as
                // given.
                AppComponents.AppTextField(dropdownValue, (Function1) rememberedValue$iv, null, "burpees", 0, 0, null, false, 0, false, null, 0L, false, null, null, null, 0, restartGroup, 3072, 0, 131060);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) p1;
                Composer restartGroup = (Composer) composer2;

                // Same skip rule as branch 0, checked before the role list or any remembered value
                // is touched.
                if ((((Number) p2).intValue() & 3) == 2 && restartGroup.getSkipping()) {
                    restartGroup.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Fixed option list, rebuilt on every run of this branch, unlike the two
                // remembered callbacks below.
                List roles = CollectionsKt.listOf(new String[]{"member", "coach"});
                StartForm startForm = this.$form;
                dropdownValue = startForm.getWho();

                restartGroup.startReplaceGroup(200880201);
                Function1<? super StartForm, Unit> function12 = this.$onChange;
                boolean changedInstance = restartGroup.changed(function12) | restartGroup.changedInstance(startForm);
                Object rememberedValue = restartGroup.rememberedValue();
                if (changedInstance || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue = new DraftUpdater(10, startForm, (Function1) function12);
                    restartGroup.updateRememberedValue(rememberedValue);
                }
                Function1 function13 = (Function1) rememberedValue;
                restartGroup.endReplaceGroup();

                restartGroup.startReplaceGroup(200881340);
                // This remembered value depends on no input. Unlike the updater, it is built only
                // when the value from M() is Composer.Empty.
                Object rememberedValue2 = restartGroup.rememberedValue();
                if (rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue2 = new SessionLambdaDispatcher(15);
                    restartGroup.updateRememberedValue(rememberedValue2);
                }
                Function1 function14 = (Function1) rememberedValue2;
                restartGroup.endReplaceGroup();

                // The dropdown receives the role list, the current who value, the remembered
                // updater and the remembered dispatcher; 3078 and 16 are passed unchanged.
                AppComponents.AppDropdown(roles, dropdownValue, function13, function14, null, restartGroup, 3078, 16);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) p1;
                Composer restartGroup = (Composer) composer3;

                if ((((Number) p2).intValue() & 3) == 2 && restartGroup.getSkipping()) {
                    restartGroup.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Same skip and remember pattern as branch 0, but it reads getDetails() and uses
                // its own group key and DraftUpdater kind. It also passes 2 where branch 0 passes
                // 0, with different trailing ints.
                StartForm startForm = this.$form;
                String description = startForm.getDetails();
                restartGroup.startReplaceGroup(200897591);
                Function1<? super StartForm, Unit> onChange = this.$onChange;
                boolean changedInstance = restartGroup.changed(onChange) | restartGroup.changedInstance(startForm);
                Object rememberedValue = restartGroup.rememberedValue();
                if (changedInstance || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue = new DraftUpdater(12, startForm, (Function1) onChange);
                    restartGroup.updateRememberedValue(rememberedValue);
                }
                Function1 onDescriptionChange = (Function1) rememberedValue;
                restartGroup.endReplaceGroup();
                AppComponents.AppTextField(description, onDescriptionChange, null, "Rules, a prize, anything people should know.", 0, 0, null, false, 2, false, null, 0L, false, null, null, null, 0, restartGroup, 113249280, 0, 130676);
                return Unit.INSTANCE;
            }
        }
    }

}
