/*
 * A no-argument callback that passes navController and a new GymCollectionRoute, built from gymId
 * and the item's id, to androidx.navigation.p_2.m along with null and 6. Both branches of the
 * variant switch make the identical call, so the variant value does not change the outcome.
 */
package com.ralnodor.app.feature.gym.collections;

import com.ralnodor.app.feature.gym.GymCollectionRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToCollectionAction implements Function0 {
    public final int variant;
    public final androidx.navigation.NavHostController navController;
    public final String gymId;
    public final CollectionItem item;

    public NavigateToCollectionAction(androidx.navigation.NavHostController d_2, String str, CollectionItem collectionItem, int i) {
        this.variant = i;
        this.navController = d_2;
        this.gymId = str;
        this.item = collectionItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The route is built at invocation time, so item must be non-null when the
                // callback runs or getId throws.
                androidx.navigation.p_2.m(this.navController, new GymCollectionRoute(this.gymId, this.item.getId()), null, 6);
                return Unit.INSTANCE;
            default:
                androidx.navigation.p_2.m(this.navController, new GymCollectionRoute(this.gymId, this.item.getId()), null, 6);
                return Unit.INSTANCE;
        }
    }
}
