/*
 * Triggers a refresh of the groups cache: every variant calls GroupsStore.ensureFresh with the
 * held GymContext and 0L, so the variant value has no effect on what runs.
 */
package com.ralnodor.app.feature.social;

import com.ralnodor.app.backend.GymContext;
import com.ralnodor.app.feature.social.data.GroupsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SocialDataLoader implements Function0 {
    public final int variant;
    public final GymContext backendSource;

    public SocialDataLoader(GymContext gymContext, int i) {
        this.variant = i;
        this.backendSource = gymContext;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                GroupsStore groupsStore = GroupsStore.INSTANCE;
                // Whatever ensureFresh returns is not kept; invoke always returns Unit, so callers
                // learn nothing about whether a fetch happened.
                GroupsStore.ensureFresh(this.backendSource, 0L);
                return Unit.INSTANCE;
            case 1:
                GroupsStore groupsStore2 = GroupsStore.INSTANCE;
                GroupsStore.ensureFresh(this.backendSource, 0L);
                return Unit.INSTANCE;
            default:
                GroupsStore groupsStore3 = GroupsStore.INSTANCE;
                GroupsStore.ensureFresh(this.backendSource, 0L);
                return Unit.INSTANCE;
        }
    }
}
