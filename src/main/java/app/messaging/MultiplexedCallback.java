/*
 * Bundles many unrelated callback interfaces into one class whose behavior comes from the kind,
 * target and argument given to the constructor. Each callback method casts target and argument to
 * the types it expects, so an instance only works through the method that matches how it was
 * built; a mismatch ends in ClassCastException. Methods that serve several behaviors switch on
 * kind, while the rest ignore it. All three fields are final, so an instance keeps one behavior
 * for its whole life.
 */
package app.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;

import io.sentry.JsonObjectDeserializer;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.gardatia.build.Build;
import com.gardatia.dashboard.Dashboard;
import com.gardatia.tags.Tag;
import com.stripe.stripeterminal.io.sentry.Scope;
import com.stripe.stripeterminal.io.sentry.protocol.SentryId;
import com.stripe.stripeterminal.io.sentry.util.LazyEvaluator;

import io.sentry.D0_2;
import io.sentry.D2_2;
import io.sentry.F1_2;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.android.core.B0_2;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.v0_2;
import io.sentry.b0_2;
import io.sentry.n0;
import io.sentry.t1_2;
import io.sentry.v1;
import io.sentry.w0_2;
import io.sentry.w2_2;
import io.sentry.x1_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class MultiplexedCallback
        implements
                OnCompleteListener,
                Continuation,
                components.Resettable,
                Dashboard,
                Scope.IWithPropagationContext,
                w0_2,
                v1,
                v0_2,
                x1_2,
                io.sentry.util.e_2,
                t1_2,
                LazyEvaluator.Evaluator,
                synchronization.Callback,
                eventstore.EventCallback {
    public final Object target;
    public final Object argument;
    /**
     * Read only by b, evaluate, execute and create; a kind not named in a switch falls to that
     * method's default branch.
     */
    public final int kind;

    public MultiplexedCallback(int type, Object target, Object arg) {
        this.kind = type;
        this.target = target;
        this.argument = arg;
    }

    @Override
    public void a() {
        // The getClass call only forces a NullPointerException when target is null; its result is
        // unused.
        B0_2 queue = (B0_2) target;
        queue.getClass();
        if (!F1_2.c().getOptions().getFeedbackOptions().w.s()) {
            // The activity is held weakly and may already be gone. The action is posted to the UI
            // thread only while the activity exists and is neither finishing nor destroyed.
            Activity activity = (Activity) ((WeakReference) argument).get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.runOnUiThread(new GymAction(17, queue, activity));
            }
        }
    }

    @Override
    public void b(n0 p) {
        Object secondary = argument;
        Object primary = target;
        // Each kind compares p with a different object, but all of them use reference identity,
        // and c is called on argument only when p is that exact object.
        switch (kind) {
            case 7:
                ((D2_2) primary).getClass();
                if (p == (D2_2) primary) {
                    ((b0_2) secondary).c();
                    return;
                }
                return;
            case 8:
                int v = ActivityLifecycleIntegration.v;
                if (p == (n0) primary) {
                    ((b0_2) secondary).c();
                    return;
                }
                return;
            default:
                // Any kind other than 7 and 8 compares p with the target's e field rather than
                // with the target itself.
                if (p == ((io.sentry.android.core.internal.gestures.e_2) primary).e) {
                    ((b0_2) secondary).c();
                    return;
                }
                return;
        }
    }

    @Override
    public void c(NoteCallbacks context) {
        io.sentry.Baggage b = (io.sentry.Baggage) context.baggage;
        // The whole rewrite runs only while b.f is true, and the branch ends by setting it to
        // false.
        if (b.f) {
            b0_2 scope = (b0_2) target;
            // The trace id comes from the scope's propagation context. The key, release,
            // environment and org id come from the options held in argument.
            NoteCallbacks propContext = scope.getPropagationContext();

            io.sentry.protocol.v replayId = scope.getReplayId();
            b.d(
                    "sentry-trace_id",
                    ((io.sentry.protocol.v) propContext.traceId).a());
            w2_2 options = (SentryAndroidOptions) argument;
            b.d("sentry-public_key", options.retrieveParsedDsn().b);
            b.d("sentry-release", options.getRelease());
            b.d("sentry-environment", options.getEnvironment());

            // The replay id is written only when it differs from io.sentry.protocol.v.b; otherwise
            // no sentry-replay_id call is made.
            if (!io.sentry.protocol.v.b.equals(replayId)) {
                b.d("sentry-replay_id", replayId.a());
            }

            b.d("sentry-org_id", options.getEffectiveOrgId());

            // clear the transaction name in the baggage
            b.d("sentry-transaction", null);

            // b.f is checked again after the d calls, and c is cleared only if it is still true.
            if (b.f) {
                b.c = null;
            }
            b.d("sentry-sampled", null);
            b.f = false;
        }
    }

    @Override
    public void e(b0_2 scope) {
        io.sentry.android.core.internal.gestures.e_2 gestureTarget =
                (io.sentry.android.core.internal.gestures.e_2) target;
        gestureTarget.getClass();
        // The GestureCallback is built with kind 5 from the target, the scope and the n0 held in
        // argument, then handed to scope.r.
        scope.r(new GestureCallback(gestureTarget, scope, (n0) argument, 5));
    }

    @Override
    public Object evaluate() {
        // Kind 13 passes the options and a class name string to io.sentry.util.g_2.a. Kind 15
        // passes a string, and every other kind a UUID, to static SentryId methods together with
        // target.
        switch (kind) {
            case 13:
                SentryAndroidOptions options = (SentryAndroidOptions) argument;
                ((io.sentry.util.g_2) target).getClass();
                return io.sentry.util.g_2.a(
                        options, "androidx.core.view.ScrollingView");
            case 15:
                String repr = (String) argument;
                return SentryId.c((SentryId) target, repr);
            default:
                return SentryId.a((SentryId) target, (UUID) argument);
        }
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 17:
                uploader.EventSender sender = (uploader.EventSender) target;
                eventstore.EventStore store = (eventstore.EventStore) sender.eventStore;
                store.getClass();
                Iterable ids = (Iterable) argument;
                // With no ids the delete is skipped, so no statement is compiled or run; otherwise
                // all listed rows of the events table are removed in one statement.
                if (ids.iterator().hasNext()) {
                    String sqlSelection = "DELETE FROM events WHERE _id in " + eventstore.EventStore.toIdList(ids);
                    store.getDatabase().compileStatement(sqlSelection).execute();
                }
                return null;
            default:
                uploader.EventSender eventSender = (uploader.EventSender) target;
                eventSender.getClass();
                // Each map entry becomes one dropped-event record with reason INVALID_PAYLOD. For
                // example, {"x": 3} calls recordLogEventDropped(3, INVALID_PAYLOD, "x") on the
                // sender's metrics store.
                for (Map.Entry<String, Integer> entry :
                        ((HashMap<String, Integer>) argument).entrySet()) {
                    LogEventDropped$Reason reason = LogEventDropped$Reason.INVALID_PAYLOD;
                    String priority = (String) entry.getKey();
                    ((eventstore.EventStore) eventSender.metricsStore).recordLogEventDropped((long) ((Integer) entry.getValue()).intValue(), reason, priority);
                }
                return null;
        }
    }

    @Override
    public Object create(NoteCallbacks noteCallbacks) {
        Object value;
        switch (kind) {
            case 2:
                Context context = (Context) noteCallbacks.get(Context.class);
                // The argument's kind selects which value is derived from the Context, and the
                // result is paired with target as its key.
                switch (((app.util.GymEmptyStateContent) argument).kind) {
                    case 0:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    case 1:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        value = applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
                        break;
                    case 2:
                        // Features are checked in a fixed order and the first match wins, so a
                        // device reporting both television and watch gives "tv". A device with
                        // none of them gives "".
                        value = context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
                        break;
                    default:
                        String shortDesc = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // A null installer package name yields ""; otherwise the name goes through
                        // FirebaseCommonRegistrar.a.
                        value = shortDesc != null ? FirebaseCommonRegistrar.a(shortDesc) : "";
                        break;
                }
                return new platform.KeyValue((String) target, (String) value);
            default:
                String folder = (String) target;
                components.TracedCallable callable = (components.TracedCallable) argument;
                try {
                    // The Trace section named by target wraps only the factory call. The finally
                    // block ends it even when create throws, which keeps begin and end paired on
                    // this thread.
                    Trace.beginSection(folder);
                    return callable.factory.create(noteCallbacks);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override
    public Object nextValue() {
        ((JsonObjectDeserializer) target).getClass();
        double op = ((D0_2) argument).nextDouble();
        int asDouble = (int) op;
        // Whole numbers in int range come back as Integer and all others as Double: 3.0 gives 3
        // and 3.5 stays 3.5. 1e10 and NaN also give Double, because their int cast does not equal
        // the original.
        return asDouble == op ? (Object) Integer.valueOf(asDouble) : Double.valueOf(op);
    }

    /**
     * The task itself is not read; completion only hands the Intent in argument to the target's
     * handleIntent.
     */
    @Override
    public void onComplete(Task task) {
        ((MeasurementItem) target).handleIntent((Intent) argument);
    }

    @Override
    public Object then(Task task) {
        BusyTracker tracker = (BusyTracker) target;
        String token = (String) argument;
        // The token is removed from inFlight while holding the tracker's monitor, and the task
        // itself is returned as the continuation's result.
        synchronized (tracker) {
            ((androidx.collection.ArrayMap) tracker.inFlight).remove(token);
        }
        return task;
    }

    @Override
    public void apply() {
        Build.mergeTags((Build) target, (Tag) argument);
    }

    @Override
    public Object apply(Object obj) {
        SQLiteDatabase db = (SQLiteDatabase) obj;
        eventstore.EventStore store = (eventstore.EventStore) target;
        int limit = store.config.loadBatchSize;
        runtime.Event originalEvent = (runtime.Event) argument;
        // The first load uses the original event's priority and may fill the whole batch of
        // loadBatchSize events.
        ArrayList<eventstore.PersistedEvent> events = store.loadEvents(db, originalEvent, limit);

        for (Priority priority : Priority.values()) {
            if (priority != originalEvent.priority) {
                int count = events.size();
                // Other priorities only fill the space that is left. With loadBatchSize 100 and 60
                // events loaded, the next priority may add up to 40, and once the batch is full
                // the loop stops.
                int remaining = store.config.loadBatchSize - count;
                if (remaining <= 0) {
                    break;
                }
                io.ktor.client.plugins.api.c_2 builder = runtime.Event.builder();
                builder.X(originalEvent.name);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                builder.d = priority;
                // The query event keeps the original name and data and only swaps the priority.
                builder.c = originalEvent.data;
                runtime.Event e = builder.y();
                events.addAll(store.loadEvents(db, e, remaining));
            }
        }

        Map map = new HashMap();
        StringBuilder sb = new StringBuilder("event_id IN (");
        // Builds a comma-separated id list so that one query fetches metadata for the whole batch;
        // for example, ids 4, 7 and 9 give "event_id IN (4,7,9)".
        for (int i = 0; i < events.size(); i++) {
            sb.append(events.get(i).id);
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long id = query.getLong(0);
                // Rows are grouped by event id into one set per event, created on the first row
                // seen for that id.
                Set set = (Set) map.get(id);
                if (set == null) {
                    set = new HashSet();
                    map.put(id, set);
                }
                set.add(new eventstore.EventMetadata(query.getString(1), query.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            query.close();
        }

        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            eventstore.PersistedEvent persistedEvent = (eventstore.PersistedEvent) iterator.next();
            // Events without metadata rows are left as loaded; only those with rows are rebuilt.
            if (!map.containsKey(persistedEvent.id)) {
                continue;
            }
            runtime.EventRecord originalEvt = persistedEvent.record;
            EventRecordBuilder evtBuilder = originalEvt.toBuilder();
            long id = persistedEvent.id;
            Iterator metadataIterator = ((Set) map.get(id)).iterator();
            while (true) {
                if (!metadataIterator.hasNext()) {
                    break;
                }
                eventstore.EventMetadata metadata = (eventstore.EventMetadata) metadataIterator.next();
                evtBuilder.addMetadata(metadata.name, metadata.value);
            }
            runtime.EventRecord evt = evtBuilder.build();
            // iterator.set replaces the entry in place, so the batch keeps its load order. The new
            // PersistedEvent keeps the old id and context.
            iterator.set(new eventstore.PersistedEvent(id, persistedEvent.context, evt));
        }
        return events;
    }
}
