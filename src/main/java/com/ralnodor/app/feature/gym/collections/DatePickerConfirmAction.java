/*
 * Confirms a date picker: it reads the selected epoch milliseconds from dateState, turns them into
 * a LocalDate in UTC and passes it to onDateSelected, or calls onEmpty when nothing is selected.
 * Ids 0 to 3 behave the same, while any other id also calls onEmpty after a date was delivered.
 */
package com.ralnodor.app.feature.gym.collections;

import androidx.compose.material3.DatePickerState;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DatePickerConfirmAction implements Function0<Unit> {

    public final DatePickerState dateState;
    /**
     * Called with no argument when no date is selected.
     */
    public final Function0 onEmpty;
    public final Function1 onDateSelected;
    /**
     * Fixed at construction; only the default branch differs from the rest.
     */
    public final int caseId;

    public DatePickerConfirmAction(int caseId, DatePickerState dateState, Function0 onEmpty, Function1 onDateSelected) {
        this.caseId = caseId;
        this.dateState = dateState;
        this.onEmpty = onEmpty;
        this.onDateSelected = onDateSelected;
    }

    @Override
    public Unit invoke() {
        int caseId = this.caseId;
        switch (caseId) {
            case 0: {
                // Null means no date is picked, which routes to onEmpty.
                Number millis = dateState.getSelectedDateMillis();
                if (millis != null) {
                    // Converting in UTC rather than the device zone keeps the calendar day:
                    // 86400000 ms is 1970-01-02 in UTC, but the same instant is still 1970-01-01
                    // in a zone five hours behind.
                    LocalDate date = Instant.ofEpochMilli(millis.longValue())
                            .atZone(ZoneOffset.UTC)
                            .toLocalDate();
                    onDateSelected.invoke(date);
                } else {
                    onEmpty.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Number millis = dateState.getSelectedDateMillis();
                if(millis != null) {
                    LocalDate date = Instant.ofEpochMilli(millis.longValue()).atZone(ZoneOffset.UTC).toLocalDate();
                    onDateSelected.invoke(date);
                } else {
                    onEmpty.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Number millis = dateState.getSelectedDateMillis();
                // The labeled break skips onEmpty once a date is delivered, giving the same result
                // as the if/else in cases 0 and 1.
                invoke: {
                   if (millis != null) {
                       LocalDate date = Instant.ofEpochMilli(millis.longValue()).atZone(ZoneOffset.UTC).toLocalDate();
                       onDateSelected.invoke(date);
                       break invoke;
                   }
                    onEmpty.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Number millis = dateState.getSelectedDateMillis();
                invoke: {
                    if (millis != null) {
                        LocalDate date = Instant.ofEpochMilli(millis.longValue()).atZone(ZoneOffset.UTC).toLocalDate();
                        onDateSelected.invoke(date);
                        break invoke;
                    }
                    onEmpty.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                Number millis = dateState.getSelectedDateMillis();
                if(millis != null) {
                    LocalDate date = Instant.ofEpochMilli(millis.longValue())
                            .atZone(ZoneOffset.UTC)
                            .toLocalDate();
                    onDateSelected.invoke(date);
                }
                // Runs on every call in this branch, after onDateSelected when a date exists.
                onEmpty.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
