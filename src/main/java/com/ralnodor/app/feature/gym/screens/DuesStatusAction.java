/*
 * Zero-argument callback that marks one roster member's dues, in two modes chosen by the
 * constructor. The three-argument form calls onMark with the member, a GymDuesStatus picked by
 * kind, and null. The five-argument form leaves onMark null, and invoke treats that null as the
 * signal to call DuesComposablesKt.advanceMarking instead. That call gets the member, the list,
 * onSelect, the int state and a status. Fields that belong to the mode not in use stay null or 0.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.model.GymDuesStatus;

import app.gym.model.GymRosterEntry;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Kinds 0 to 3 mark the member Paid, Passed, Unpaid and Unsure in that order. Any other kind
 * passes a null status.
 *
 * Built with $id and $duesState instead, $id picks the status handed to advanceMarking: 0 Paid,
 * 1 Unpaid, 2 Unsure, anything else Passed. The trailing index argument is always null here,
 * unlike MarkPaidAction, which passes its index.
 */
public final class DuesStatusAction implements Function0 {
    public final int kind;
    public final Function3 onMark;
    public final GymRosterEntry member;
    /**
     * Read only by invokeMarking; the first constructor sets it to 0.
     */
    public final int $id;
    public final GymRosterEntry $dues;
    public final List $items;
    public final Function3 $onSelect;
    /**
     * Passed unchanged to advanceMarking along with $dues, $items and $onSelect; this class only
     * hands it on.
     */
    public final androidx.compose.runtime.MutableIntState $duesState;

    /**
     * onMark must be non-null here, because invoke uses a null onMark to choose the second mode
     * and would then read that mode's null fields.
     */
    public DuesStatusAction(Function3 onMark, GymRosterEntry member, int kind) {
        this.kind = kind;
        this.onMark = onMark;
        this.member = member;
        this.$id = 0;
        this.$dues = null;
        this.$items = null;
        this.$onSelect = null;
        this.$duesState = null;
    }

    /**
     * kind is fixed at 0 here but never read, since invoke leaves through invokeMarking before the
     * switch.
     */
    public DuesStatusAction(int $id, androidx.compose.runtime.MutableIntState $duesState, GymRosterEntry $dues, List $items, Function3 $onSelect) {
        this.kind = 0;
        this.onMark = null;
        this.member = null;
        this.$id = $id;
        this.$dues = $dues;
        this.$items = $items;
        this.$onSelect = $onSelect;
        this.$duesState = $duesState;
    }

    @Override
    public final Object invoke() {
        // A null onMark is the only test that separates the two modes; kind is not consulted
        // first.
        if (onMark == null) {
            return invokeMarking();
        }
        switch (kind) {
            case 0:
                {
                    GymDuesStatus status = GymDuesStatus.Paid;
                    onMark.invoke(member, status, null);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    GymDuesStatus status = GymDuesStatus.Passed;
                    onMark.invoke(member, status, null);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    GymDuesStatus status = GymDuesStatus.Unpaid;
                    onMark.invoke(member, status, null);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    GymDuesStatus status = GymDuesStatus.Unsure;
                    onMark.invoke(member, status, null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Clears the status.
                    onMark.invoke(member, null, null);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Every branch passes the same four captured values and a null Integer, and only the status
     * differs. An out-of-range $id such as 7 therefore behaves like 3.
     */
    private Object invokeMarking() {
        Unit unit = Unit.INSTANCE;
        // The order differs from the first mode: kind 1 there gives Passed, while $id 1 here gives
        // Unpaid.
        switch (this.$id) {
            case 0:
                GymRosterEntry gymMember = this.$dues;
                List unmarked = this.$items;
                Function3 onSelect = this.$onSelect;
                androidx.compose.runtime.MutableIntState duesState = this.$duesState;
                GymDuesStatus status = GymDuesStatus.Paid;
                Integer num = (Integer) null;
                DuesComposablesKt.advanceMarking(gymMember, unmarked, onSelect, duesState, status, num);
                return unit;
            case 1:
                GymRosterEntry gymMember2 = this.$dues;
                List unmarked2 = this.$items;
                Function3 onSelect2 = this.$onSelect;
                androidx.compose.runtime.MutableIntState duesState2 = this.$duesState;
                GymDuesStatus status2 = GymDuesStatus.Unpaid;
                Integer num2 = (Integer) null;
                DuesComposablesKt.advanceMarking(gymMember2, unmarked2, onSelect2, duesState2, status2, num2);
                return unit;
            case 2:
                GymRosterEntry gymMember3 = this.$dues;
                List unmarked3 = this.$items;
                Function3 onSelect3 = this.$onSelect;
                androidx.compose.runtime.MutableIntState duesState3 = this.$duesState;
                GymDuesStatus status3 = GymDuesStatus.Unsure;
                Integer num3 = (Integer) null;
                DuesComposablesKt.advanceMarking(gymMember3, unmarked3, onSelect3, duesState3, status3, num3);
                return unit;
            default:
                GymRosterEntry gymMember4 = this.$dues;
                List unmarked4 = this.$items;
                Function3 onSelect4 = this.$onSelect;
                androidx.compose.runtime.MutableIntState duesState4 = this.$duesState;
                GymDuesStatus status4 = GymDuesStatus.Passed;
                Integer num4 = (Integer) null;
                DuesComposablesKt.advanceMarking(gymMember4, unmarked4, onSelect4, duesState4, status4, num4);
                return unit;
        }
    }
}
