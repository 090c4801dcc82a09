/*
 * Holds one static ScaleAnimationSpec, built with argument 3 at class load.
 */
package com.ralnodor.app.feature.share;

import animation.ScaleAnimationSpec;

public abstract class ShareDefaults {
    public static final ScaleAnimationSpec retrySpec = new ScaleAnimationSpec(3);
}
