/*
 * Composes a group page section. When the view model's space requires everyone to join, it shows a
 * gym name header. Otherwise it shows a challenges tab fed by the model's challenges, the count
 * and text states and a remembered text listener. The gym id comes from the repository in both
 * cases, while the member flag and group reach only the challenges tab. The whole body is skipped
 * through skipToGroupEnd when the low two bits of flags equal 2 and the composer is skipping.
 */
package com.ralnodor.app.feature.social;

import com.ralnodor.app.feature.social.data.GymGroup;
import com.ralnodor.app.feature.social.data.SocialSpace;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SocialGroupContent implements Function2 {
    public final com.ralnodor.app.feature.social.ui.GroupPageModel viewState;
    public final com.ralnodor.app.backend.GymContext repository;
    public final GymGroup group;
    public final boolean isMember;
    /**
     * Its value is read as a String and passed to the tab as its text; the state object itself
     * also backs the remembered listener.
     */
    public final androidx.compose.runtime.MutableState textState;
    /**
     * Must hold a Number; its int value is passed to the tab as the count.
     */
    public final androidx.compose.runtime.MutableState countState;

    public SocialGroupContent(
        com.ralnodor.app.feature.social.ui.GroupPageModel viewState,
        com.ralnodor.app.backend.GymContext repository,
        GymGroup group,
        boolean isMember,
        androidx.compose.runtime.MutableState textState,
        androidx.compose.runtime.MutableState countState
    ) {
        this.viewState = viewState;
        this.repository = repository;
        this.group = group;
        this.isMember = isMember;
        this.textState = textState;
        this.countState = countState;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        androidx.compose.runtime.Composer iComposer = (androidx.compose.runtime.Composer) composer;
        
        if ((((Number) flags).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) iComposer).getSkipping()) {
            androidx.compose.runtime.Composer impl = (androidx.compose.runtime.Composer) iComposer;
            // The group is ended on both branches, after the header in the join branch and at once
            // in the other, so it never spans the challenges tab.
            impl.startReplaceGroup(-1082511930);
            
            com.ralnodor.app.feature.social.ui.GroupPageModel inst = this.viewState;
            com.ralnodor.app.backend.GymContext inst2 = this.repository;
            SocialSpace space = inst.getSpace();
            
            // A null space counts as not needing to join, so the challenges tab is shown.
            boolean needsToJoin = space != null && space.getNeedsEveryoneJoin();
            
            if (needsToJoin) {
                String gymId = inst2.getGymId();
                String gymName = inst2.getGymName();
                
                SocialScreensKt.GymNameHeader(
                    gymId, gymName, null,
                    false, impl, 3072, 4
                );
                impl.endReplaceGroup();
            } else {
                impl.endReplaceGroup();
                
                // A null or non-Number value here throws before the tab is composed.
                int age = ((Number) this.countState.getValue()).intValue();
                androidx.compose.runtime.MutableState textStateWrapper = this.textState;
                String text = (String) textStateWrapper.getValue();
                
                // A second replace group with its own key holds only the remembered listener.
                impl.startReplaceGroup(-1082497365);
                // Checks if state changed
                boolean stateChanged = impl.changed(textStateWrapper);
                Object previousState = impl.rememberedValue();
                
                // The listener is rebuilt only when g(textStateWrapper) is true or M() returns the
                // Composer.Empty sentinel. A different textState therefore replaces the stored listener,
                // while an unchanged one reuses it.
                if (stateChanged || previousState == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    previousState = new com.ralnodor.app.feature.program.exercises.StateSetter(textStateWrapper, 28);
                    impl.updateRememberedValue(previousState);
                }
                
                Function1 listener = (Function1) previousState;
                impl.endReplaceGroup();
                
                // The challenges list is read from the public field on each composition rather
                // than through a getter.
                List challenges = inst.challenges;
                String gymId2 = inst2.getGymId();
                boolean memberStatus = this.isMember;
                
                SocialScreensKt.ChallengesTab(
                    gymId2, this.group, memberStatus,
                    challenges, age, text, listener,
                    impl, 0
                );
            }
        } else {
            ((androidx.compose.runtime.Composer) iComposer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
