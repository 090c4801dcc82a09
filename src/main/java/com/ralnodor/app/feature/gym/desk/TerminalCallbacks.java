/*
 * Implements TerminalListener with no overrides, relying entirely on its default methods.
 */
package com.ralnodor.app.feature.gym.desk;

import com.stripe.stripeterminal.external.callable.TerminalListener;

public final class TerminalCallbacks implements TerminalListener {}
