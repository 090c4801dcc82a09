/*
 * A no-argument callback that derives one piece of customer information from a GymSellRoute,
 * chosen by variant. Variants 0 to 3 give, in turn, a customer-type label, whether an appointment
 * id is present, the member id, and a guest id and name pair. Any other variant gives a member id
 * and name pair. Both pair variants return null when the matching id is absent.
 */
package com.ralnodor.app.feature.gym.desk;

import com.ralnodor.app.feature.gym.GymSellRoute;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class CustomerInfoProvider implements Function0 {
    public final int variant;
    public final GymSellRoute route;

    public CustomerInfoProvider(GymSellRoute gymSellRoute, int i) {
        this.variant = i;
        this.route = gymSellRoute;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = false;
        switch (this.variant) {
            case 0:
                GymSellRoute gymSellRoute = this.route;
                // The guest id wins. A route with both guest and member ids is labelled "Guest",
                // and one with neither is labelled "Walk-in".
                return gymSellRoute.getGuestId() != null ? "Guest" : gymSellRoute.getMemberId() != null ? "Member" : "Walk-in";
            case 1:
                if (this.route.getAppointmentId() != null) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 2:
                return this.route.getMemberId();
            case 3:
                GymSellRoute gymSellRoute2 = this.route;
                String guestId = gymSellRoute2.getGuestId();
                Pair pair = null;
                if (guestId != null) {
                    String guestName = gymSellRoute2.getGuestName();
                    // Only a null guest name falls back to "Guest". A blank guest name is kept as
                    // it is, unlike the member branch below.
                    pair = TuplesKt.to(guestId, guestName != null ? guestName : "Guest");
                }
                return pair;
            default:
                GymSellRoute gymSellRoute3 = this.route;
                String memberId = gymSellRoute3.getMemberId();
                Pair pair2 = null;
                if (memberId != null) {
                    String memberName = gymSellRoute3.getMemberName();
                    // A member name that is null or only whitespace becomes "Member". For example,
                    // a name of "  " yields the pair (memberId, "Member").
                    if (memberName != null && !StringsKt.isBlank(memberName)) {
                        z = true;
                    }
                    if (!z) memberName = null;
                    if (memberName == null) {
                        memberName = "Member";
                    }
                    pair2 = TuplesKt.to(memberId, memberName);
                }
                return pair2;
        }
    }
}
