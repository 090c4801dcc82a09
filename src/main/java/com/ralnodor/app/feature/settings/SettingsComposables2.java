package com.ralnodor.app.feature.settings;

import androidx.compose.runtime.internal.a_2;

public abstract class SettingsComposables2 {
    /**
     * One shared instance is built when the class loads and wraps
     * GoogleBackupSectionContent.INSTANCE.
     */
    public static final a_2 composable = new a_2(GoogleBackupSectionContent.INSTANCE, false, -541774567);
}
