/*
 * Implements two reader listener interfaces with no overrides, relying entirely on their default
 * methods.
 */
package com.ralnodor.app.feature.gym.desk;

import com.stripe.stripeterminal.external.callable.MobileReaderListener;
import com.stripe.stripeterminal.external.callable.TapToPayReaderListener;

public final class TapToPayReaderCallbacks implements TapToPayReaderListener, MobileReaderListener {}
