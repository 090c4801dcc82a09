/*
 * Zero-argument callback that shares files of the currently selected Guide through
 * MemberGuideKt.shareGuideFiles, reading the selection from a shared MutableState at call time. Id
 * 0 shares the guide's PDF as a one-item list with type application/pdf. Any other id shares all
 * of the guide's shots as image/jpeg.
 */
package com.ralnodor.app.feature.gym.screens;

import android.content.Context;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ShareAttachmentAction implements Function0 {
    public final int $id;
    public final Context $context;
    public final String $fileName;
    public final String $title;
    public final androidx.compose.runtime.MutableState $selectedFile;

    public ShareAttachmentAction(Context $context, String $fileName, String $title, androidx.compose.runtime.MutableState $selectedFile, int $id) {
        this.$id = $id;
        this.$context = $context;
        this.$fileName = $fileName;
        this.$title = $title;
        this.$selectedFile = $selectedFile;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$id) {
            case 0:
                Guide item = (Guide) this.$selectedFile.getValue();
                // With no guide selected, the call does nothing and returns Unit.
                if (item == null) {
                    return unit;
                }
                String title = this.$title;
                // A null title is replaced by an empty string before it is passed on.
                if (title == null) {
                    title = "";
                }
                MemberGuideKt.shareGuideFiles(this.$context, CollectionsKt.listOf(item.getPdf()), "application/pdf", this.$fileName, title);
                return unit;
            default:
                // Same null checks as case 0, but the shots list is passed on as it is instead of
                // being wrapped in a new list.
                Guide item2 = (Guide) this.$selectedFile.getValue();
                if (item2 == null) {
                    return unit;
                }
                Context it = this.$context;
                String title2 = this.$title;
                if (title2 == null) {
                    title2 = "";
                }
                MemberGuideKt.shareGuideFiles(it, item2.getShots(), "image/jpeg", this.$fileName, title2);
                return unit;
        }
    }
}
