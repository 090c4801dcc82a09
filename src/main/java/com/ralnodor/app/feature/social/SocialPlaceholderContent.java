/*
 * A stateless composable body, shared through INSTANCE, that shows GroupNotificationsSection
 * unless Compose allows the group to be skipped.
 */
package com.ralnodor.app.feature.social;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SocialPlaceholderContent implements Function2 {

    public static final SocialPlaceholderContent INSTANCE = new SocialPlaceholderContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        androidx.compose.runtime.Composer composerImpl;
        // The body is skipped only when the low two bits of the changed mask are exactly 2 and the
        // composer reports skipping; a mask of 0 or 3 always draws the section.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            SocialScreensKt.GroupNotificationsSection(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
