/*
 * Composes the helper text under two inputs, chosen by constructor. Kind 0 previews how a set will
 * be displayed, using the draft's percent text. Kind 1 explains or checks a video link and uses
 * the app colors for its error line. The constructors tie the type of source to kind, and invoke
 * casts source to match. Every branch keeps its previous output when Compose allows skipping.
 */
package com.ralnodor.app.feature.program.builder;

import android.net.Uri;

import com.ralnodor.app.feature.program.ui.ProgramComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;

public final class WatchLinkHintContent implements Function2 {
    public final int kind;
    /**
     * Holds a SetEditorDraft when kind is 0 and AppColors when kind is 1; it is read only through
     * a cast in the matching branch.
     */
    public final Object source;
    /**
     * In kind 0 it puts url in place of the "3×5" sample; in kind 1 it shows the plain instruction
     * and url is not examined.
     */
    public final boolean watchMode;
    public final String url;

    public WatchLinkHintContent(SetEditorDraft draft, boolean watchMode, String url) {
        this.kind = 0;
        this.source = draft;
        this.watchMode = watchMode;
        this.url = url;
    }

    public WatchLinkHintContent(boolean watchMode, String url, AppColors colors) {
        this.kind = 1;
        this.watchMode = watchMode;
        this.url = url;
        this.source = colors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                    // If E0 returns null for the draft's percent text, or i0 returns null for that
                    // number, the label falls back to "80", so the preview always shows a percent.
                    Number percent = io.ktor.util.pipeline.i.E0(((SetEditorDraft) this.source).getPercentText());
                    String percentLabel;
                    if (percent == null || (percentLabel = io.ktor.util.pipeline.i.i0(percent.doubleValue())) == null) {
                        percentLabel = "80";
                    }
                    // Every piece handed to w.s is a string: the fixed text, url or "3×5"
                    // depending on watchMode, and the percent label.
                    ProgramComposablesKt.HeaderText(0, 2, 0L, composer, androidx.fragment.app.w.s("Shows as \"", this.watchMode ? this.url : "3×5", " @ ", percentLabel, "%\" wherever the workout appears."));
                } else {
                    ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !((androidx.compose.runtime.Composer) composer2).getSkipping()) {
                    // Each of the three outcomes has its own replace group with its own key, so
                    // Compose keeps their slots apart when the chosen branch changes between
                    // recompositions.
                    if (this.watchMode) {
                        ((androidx.compose.runtime.Composer) composer2).startReplaceGroup(-315134547);
                        ProgramComposablesKt.HeaderText(6, 2, 0L, composer2, "Adds a Watch button to this exercise. Leave it empty to remove the link.");
                        ((androidx.compose.runtime.Composer) composer2).endReplaceGroup();
                    } else {
                        String link = this.url;
                        // A null url counts as an unusable link and leads to the error line
                        // instead.
                        if (link != null) {
                            ((androidx.compose.runtime.Composer) composer2).startReplaceGroup(-315130254);
                            Uri uri = Uri.parse(link);
                            // Uri.parse does not validate its input: a string with no scheme, such
                            // as "youtu.be/x", has no host, so the whole link is shown after
                            // "Opens ".
                            String host = uri.getHost();
                            if (host == null) {
                                host = link;
                            }
                            ProgramComposablesKt.HeaderText(0, 2, 0L, composer2, "Opens ".concat(host));
                            ((androidx.compose.runtime.Composer) composer2).endReplaceGroup();
                        } else {
                            ((androidx.compose.runtime.Composer) composer2).startReplaceGroup(-315127148);
                            // Passes the theme's error color where the other hint lines pass 0L.
                            ProgramComposablesKt.HeaderText(6, 0, ((AppColors) this.source).getError(), composer2, "That's not a web link. Copy it from YouTube's Share button.");
                            ((androidx.compose.runtime.Composer) composer2).endReplaceGroup();
                        }
                    }
                } else {
                    ((androidx.compose.runtime.Composer) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
