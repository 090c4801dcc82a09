/*
 * Handles one action from the space settings sheet. It hides the sheet, calls d() on the held
 * Haptics, and then hands a SocialScreensKt$SpaceSettingsSheet$4$1$1 to runSpaceSettingsAction
 * together with the captured scope and the loading and error states. That object is built from the
 * admin flag, the group name and the edit and delete callbacks.
 */
package com.ralnodor.app.feature.social;

import com.ralnodor.app.feature.social.ui.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class SheetDismissAction implements Function0 {
    public final Haptics $sheetState;
    public final androidx.compose.runtime.MutableState $showSheet;
    public final boolean $isAdmin;
    public final String $groupName;
    public final Function0 $onEdit;
    public final Function0 $onDelete;
    public final CoroutineScope $scope;
    public final androidx.compose.runtime.MutableState $isLoading;
    public final androidx.compose.runtime.MutableState $errorMessage;

    public SheetDismissAction(Haptics haptics, androidx.compose.runtime.MutableState mutableState, boolean z, String str, Function0 function0, Function0 function02, CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3) {
        this.$sheetState = haptics;
        this.$showSheet = mutableState;
        this.$isAdmin = z;
        this.$groupName = str;
        this.$onEdit = function0;
        this.$onDelete = function02;
        this.$scope = coroutineScope;
        this.$isLoading = mutableState2;
        this.$errorMessage = mutableState3;
    }

    @Override
    public final Object invoke() {
        // showSheet is set to false before anything else, so the sheet is already closed when the
        // settings action is started.
        this.$showSheet.setValue(Boolean.FALSE);
        this.$sheetState.d();
        // isLoading and errorMessage are passed as the MutableState holders themselves, not as
        // their current values, so the callee can both read them and update them.
        SocialScreensKt.runSpaceSettingsAction(this.$scope, this.$isLoading, this.$errorMessage, new SocialScreensKt$SpaceSettingsSheet$4$1$1(this.$isAdmin, this.$groupName, this.$onEdit, this.$onDelete, null));
        return Unit.INSTANCE;
    }
}
