/*
 * Holds one composable lambda, built once at class load with a fixed key, around the backup
 * section content singleton.
 */
package com.ralnodor.app.feature.settings;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class SettingsComposables2 {
    public static final ComposableLambda composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-541774567, false, GoogleBackupSectionContent.INSTANCE);
}
