/*
 * Builds int tables once, at class loading, that map enum ordinals to small case numbers. Switch
 * statements over those enums can then branch on a fixed number instead of on the ordinal itself.
 */
package com.ralnodor.app.feature.gym.desk;

import com.stripe.stripeterminal.external.models.DeviceType;
import com.stripe.stripeterminal.external.models.TerminalErrorCode;

// Ordinal lookup tables for switches over DeviceType, ReaderKind and TerminalErrorCode.
public abstract class ReaderSwitchMaps {
    public static final int[] $SwitchMap$com$stripe$stripeterminal$external$models$DeviceType;
    public static final int[] $SwitchMap$com$ralnodor$app$feature$gym$desk$ReaderKind;
    public static final int[] $SwitchMap$com$stripe$stripeterminal$external$models$TerminalErrorCode;

    static {
        // Each array has one slot per enum constant; slots left at 0 mean the constant has no
        // case, so here only TAP_TO_PAY_DEVICE maps to 1.
        int[] deviceTypes = new int[DeviceType.values().length];
        try {
            deviceTypes[DeviceType.TAP_TO_PAY_DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$stripe$stripeterminal$external$models$DeviceType = deviceTypes;
        int[] readerKinds = new int[ReaderKind.values().length];
        try {
            readerKinds[ReaderKind.TapToPay.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            readerKinds[ReaderKind.Bluetooth.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$ralnodor$app$feature$gym$desk$ReaderKind = readerKinds;
        int[] errorCodes = new int[TerminalErrorCode.values().length];
        try {
            // A switch on DECLINED_BY_READER reads this table at its ordinal and gets 2,
            // DECLINED_BY_STRIPE_API gets 1, and every other code gets 0.
            errorCodes[TerminalErrorCode.DECLINED_BY_STRIPE_API.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            errorCodes[TerminalErrorCode.DECLINED_BY_READER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$stripe$stripeterminal$external$models$TerminalErrorCode = errorCodes;
    }
}
