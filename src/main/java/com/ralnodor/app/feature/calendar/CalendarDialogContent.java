/*
 * Captures every argument of one of two dialog bodies, a workout detail view or a waiver signing
 * form, in a Function2 that a composition can call again with a composer. The constructor used
 * fixes the variant. Each shared Object field holds a different type per variant, so a field name
 * lists both meanings. On invoke the first change mask goes through c_2.U with its lowest bit set,
 * and the second goes through c_2.U as stored.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.social.waivers.SignatureStrokes;
import com.ralnodor.app.feature.social.waivers.SigningForm;
import com.ralnodor.app.feature.social.waivers.WaiverDocument;
import com.ralnodor.app.feature.social.waivers.WaiverSigningUi;

import app.data2.WorkoutFull;
import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CalendarDialogContent implements Function2 {
    /**
     * 0 selects WorkoutDetails; any other value (the waiver constructor sets 1) selects
     * WaiverSigningContent.
     */
    public final int variant;
    public final Object dateOrDocument;
    public final Object dateOrText;
    public final Object workoutOrNumber;
    public final Object actionOrForm;
    public final Object actionOrStrokes;
    public final Object actionOrOtherStrokes;
    public final Object modifierOrCallback;
    public final int changed;
    public final int changed1;
    /**
     * The four Function0 fields keep their type in both variants: workout details takes them as
     * its first four actions, and waiver signing as its last four callbacks.
     */
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;

    /**
     * Fixes variant 0; the fifth, sixth and seventh actions and the modifier go into the shared
     * Object fields, and invoke casts them back from the same slots.
     */
    public CalendarDialogContent(LocalDate date, LocalDate otherDate, WorkoutFull workoutFull, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function0 sixthAction, androidx.compose.ui.Modifier modifier, Function0 seventhAction, int changed, int changed1) {
        this.variant = 0;
        this.dateOrDocument = date;
        this.dateOrText = otherDate;
        this.workoutOrNumber = workoutFull;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.actionOrForm = fifthAction;
        this.actionOrStrokes = sixthAction;
        this.modifierOrCallback = modifier;
        this.actionOrOtherStrokes = seventhAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        switch (variant) {
            case 0:
                ((Integer) changedArg).getClass();
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                // Only the first mask has bit 1 ORed in; changed1 goes through c_2.U without it,
                // in both variants.
                int updatedChanged1 = androidx.compose.runtime.c_2.U(this.changed1);
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifierOrCallback;
                Function0 lastAction = (Function0) this.actionOrOtherStrokes;
                CalendarComposables.WorkoutDetails((LocalDate) this.dateOrDocument, (LocalDate) this.dateOrText, (WorkoutFull) this.workoutOrNumber, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, (Function0) this.actionOrForm, (Function0) this.actionOrStrokes, modifier, lastAction, composer, updatedChanged, updatedChanged1);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                int waiverChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                int waiverChanged1 = androidx.compose.runtime.c_2.U(this.changed1);
                // The Integer from workoutOrNumber is passed boxed, so a null number reaches
                // WaiverSigningContent unchanged instead of being unboxed here.
                com.ralnodor.app.feature.social.waivers.WaiverSigningUiKt.WaiverSigningContent((WaiverDocument) this.dateOrDocument, (String) this.dateOrText, (Integer) this.workoutOrNumber, (SigningForm) this.actionOrForm, (SignatureStrokes) this.actionOrStrokes, (SignatureStrokes) this.actionOrOtherStrokes, (Function1) this.modifierOrCallback, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, composer, waiverChanged, waiverChanged1);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 1; the document, text, number, form, both stroke sets and the callback take
     * the slots that hold the dates, workout, modifier and extra actions in variant 0.
     */
    public CalendarDialogContent(WaiverDocument waiverDocument, String text, Integer number, SigningForm signingForm, SignatureStrokes signatureStrokes, SignatureStrokes otherSignatureStrokes, Function1 callback, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int changed, int changed1) {
        this.variant = 1;
        this.dateOrDocument = waiverDocument;
        this.dateOrText = text;
        this.workoutOrNumber = number;
        this.actionOrForm = signingForm;
        this.actionOrStrokes = signatureStrokes;
        this.actionOrOtherStrokes = otherSignatureStrokes;
        this.modifierOrCallback = callback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
