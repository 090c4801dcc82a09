/*
 * Serves as a kotlinx.serialization JSON builder block that writes part of a PerformanceLayout.
 * Kind 0 expects a JsonArrayBuilder and fills it with the group names. Any other kind expects a
 * JsonObjectBuilder and writes the tests map as one key per entry, each holding a string array.
 */
package com.ralnodor.app.feature.prs.data;

import com.ralnodor.app.feature.prs.model.PerformanceLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class PerformanceLayoutJsonBuilder implements Function1 {
    public final int kind;
    public final PerformanceLayout $layout;

    public PerformanceLayoutJsonBuilder(PerformanceLayout performanceLayout, int i) {
        this.kind = i;
        this.$layout = performanceLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PerformanceLayout performanceLayout = this.$layout;
        switch (this.kind) {
            case 0:
                // The argument must match the kind; passing an object builder to kind 0, or the
                // reverse, fails with a ClassCastException.
                JsonArrayBuilder jsonArrayBuilder = (JsonArrayBuilder) obj;
                Iterator<String> it = performanceLayout.getGroups().iterator();
                while (it.hasNext()) {
                    // Group names are added in list order; an empty list leaves the array empty.
                    jsonArrayBuilder.add(JsonElementKt.JsonPrimitive(it.next()));
                }
                return Unit.INSTANCE;
            default:
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder) obj;
                for (Map.Entry entry : performanceLayout.getTests().entrySet()) {
                    String str = (String) entry.getKey();
                    Iterable iterable = (List) entry.getValue();
                    // A new array builder for each entry keeps each key's values apart; for
                    // example, an entry k mapped to [x, y] becomes k: ["x", "y"].
                    JsonArrayBuilder jsonArrayBuilder2 = new JsonArrayBuilder();
                    Iterator it2 = iterable.iterator();
                    while (it2.hasNext()) {
                        jsonArrayBuilder2.add(JsonElementKt.JsonPrimitive((String) it2.next()));
                    }
                    Unit unit = Unit.INSTANCE;
                    // The array is stored only after all of the entry's values are added; an entry
                    // with an empty list still gets an empty array.
                    jsonObjectBuilder.put(str, jsonArrayBuilder2.build());
                }
                return Unit.INSTANCE;
        }
    }
}
