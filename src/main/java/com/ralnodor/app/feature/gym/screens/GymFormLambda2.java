/*
 * Defers either AnnouncementCard or BuilderSection behind a Function2 that takes a Composer and an
 * int. The two calls share one set of fields, and several of them are typed Object and hold
 * different values per kind. invoke casts those fields back according to kind. Each constructor
 * fixes kind and the field mapping together, so the casts only succeed when kind and the contents
 * come from the same constructor.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.data.model.OrderedLabeled;
import com.ralnodor.app.feature.gym.model.GymAnnouncement;
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest;
import com.ralnodor.app.feature.program.builder.BuilderActions;
import com.ralnodor.app.feature.program.builder.WorkoutBuilderScreenKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import app.data2.WorkoutFull;

public final class GymFormLambda2 implements Function2 {
    public final int kind;

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.kind) {
            case 0:
                return invoke(composer, ((Number) obj2).intValue());
            default:
                Number obj3 = (Number) obj2;
                return invoke(composer, obj3.intValue());
        }
    }

    /**
     * Holds the gym id string for kind 0 and the WorkoutFull for kind 1.
     */
    public final Object client;

    public final Object item;

    /**
     * Holds the onCompose Function0 for kind 0 and the BuilderActions for kind 1.
     */
    public final Object builder;

    public final String title;

    public final Set selection;

    public final boolean expanded;

    /**
     * For kind 0 this is the GymAnnouncementRequest and onDismiss is the List of requests; for
     * kind 1 both are Function1 callbacks.
     */
    public final Object onSelect;

    public final Object onDismiss;

    /**
     * Kind 0 keeps its Function5 submit callback here; kind 1 keeps its Modifier here.
     */
    public final Object modifier;

    public final boolean enabled;

    public final int changed;

    public final int defaultBits;

    public final Unit invoke(androidx.compose.runtime.Composer composer, int i) {

        switch (this.kind) {
            case 0:
                // changed goes through with its lowest bit set, so 8 becomes 9, while defaultBits
                // is passed as stored.
                AnnouncementsKt.AnnouncementCard(title, (GymAnnouncement) item, expanded, enabled, (Function0) builder, (GymAnnouncementRequest) onSelect, (List) onDismiss, selection, (String) client, (Function5) modifier, composer, androidx.compose.runtime.c_2.U(changed | 1), defaultBits);
                return Unit.INSTANCE;
            default:
                // The casts here match what the kind 1 constructor stored, field by field.
                WorkoutBuilderScreenKt.BuilderSection((WorkoutFull) client, (OrderedLabeled) item, (BuilderActions) builder, title, selection, expanded, (Function1) onSelect, (Function1) onDismiss, (androidx.compose.ui.Modifier) modifier, enabled, composer, androidx.compose.runtime.c_2.U(changed | 1), defaultBits);
                return Unit.INSTANCE;
        }

    }

    /**
     * Field names describe kind 1; here onCompose goes into builder, request into onSelect,
     * requests into onDismiss, gymId into client and onSubmit into modifier.
     */
    public GymFormLambda2(String title, GymAnnouncement announcement, boolean expanded, boolean enabled, Function0 onCompose, GymAnnouncementRequest request, List requests, Set selection, String gymId, Function5 onSubmit, int changed, int defaultBits) {
        this.kind = 0;
        this.title = title;
        this.item = announcement;
        this.expanded = expanded;
        this.enabled = enabled;
        this.builder = onCompose;
        this.onSelect = request;
        this.onDismiss = requests;
        this.selection = selection;
        this.client = gymId;
        this.modifier = onSubmit;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    public GymFormLambda2(WorkoutFull workoutFull, OrderedLabeled orderedLabeled, BuilderActions builderActions, String title, Set selection, boolean expanded, Function1 onSelect, Function1 onDismiss, androidx.compose.ui.Modifier modifier, boolean enabled, int changed, int defaultBits) {
        this.kind = 1;
        this.client = workoutFull;
        this.item = orderedLabeled;
        this.builder = builderActions;
        this.title = title;
        this.selection = selection;
        this.expanded = expanded;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

}
