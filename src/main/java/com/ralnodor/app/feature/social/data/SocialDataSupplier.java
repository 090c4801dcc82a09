/*
 * Builds one derived catalog value per mode when invoked. Mode 0 reads and decodes the bundled
 * performance catalog asset. Modes 1 and 2 turn its wire entries into PerfMetric and HeroWod
 * objects. The remaining modes filter or index PerfCatalog.metrics, PerfCatalog.heroWods and
 * LiftAliases, so they depend on those holders and, through them, on the decoded catalog.
 */
package com.ralnodor.app.feature.social.data;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import com.ralnodor.app.AppContainer;
import com.ralnodor.app.backend.Backend;

public final class SocialDataSupplier implements Function0 {
    /**
     * Chooses which value invoke builds; 0 to 6 each have their own case and any other number
     * falls through to the default branch.
     */
    public final int mode;

    public SocialDataSupplier(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Object m1;
                try {
                    Result.Companion companion = Result.Companion;
                    // Opening the asset, reading it and decoding all sit inside the outer try, so
                    // a missing file, an I/O error or malformed JSON becomes a failure Result
                    // rather than an exception thrown to the caller.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(AppContainer.getContext().getAssets().open("performance_catalog.json"), Charsets.UTF_8), 8192);
                    String readText;
                    try {
                        readText = TextStreamsKt.readText(bufferedReader);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            // Closes the reader even when reading fails, then rethrows the same
                            // error so the outer catch records it as the failure.
                            CloseableKt.closeFinally(bufferedReader, th);
                            throw th2;
                        }
                    }
                    // On success the reader is closed before decoding starts, so a decoding error
                    // never leaves the stream open.
                    CloseableKt.closeFinally(bufferedReader, null);
                    m1 = (CatalogFile) Backend.INSTANCE.getJson().decodeFromString(CatalogFile.Companion.serializer(), readText);
                } catch (Throwable th) {
                    m1 = ResultKt.createFailure(th);
                }
                // An unreadable or missing catalog falls back to an empty one
                CatalogFile fallback = new CatalogFile();
                return (CatalogFile) (m1 instanceof Result.Failure ? fallback : m1);
            }
            case 1: {
                Iterable metrics = ((CatalogFile) PerfCatalog.catalog.getValue()).getMetrics();
                ArrayList list = new ArrayList();
                for (MetricWire wire : (Iterable<MetricWire>) metrics) {
                    // A metric whose style string fromWire cannot map returns null and is dropped,
                    // so this list can be shorter than the catalog's metric list.
                    PerfStyle style = PerfStyle.Companion.fromCatalogValue(wire.getStyle());
                    PerfMetric metric;
                    if (style == null) {
                        metric = null;
                    } else {
                        metric = new PerfMetric(wire.getKey(), wire.getName(), wire.getCategory(), style, wire.getBetter(),
                                wire.getKeywords(), wire.getDetail(), wire.getRepsPerRound());
                    }
                    if (metric != null) {
                        list.add(metric);
                    }
                }
                return list;
            }
            case 2: {
                Iterable heroWods = ((CatalogFile) PerfCatalog.catalog.getValue()).getHeroWODs();
                ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(heroWods, 10));
                // Hero entries map one to one with no filtering, so the result keeps the catalog's
                // hero order and count.
                for (HeroWire wire : (Iterable<HeroWire>) heroWods) {
                    list.add(new HeroWod(wire.getSlug(), wire.getName(), wire.getAliases(), wire.getKindLabel(),
                            wire.getKindShortLabel(), wire.getRxKey(), wire.getScaledKey()));
                }
                return list;
            }
            case 3: {
                Iterable value = (List) PerfCatalog.metrics.getValue();
                ArrayList list = new ArrayList();
                for (Object o : value) {
                    PerfMetric metric = (PerfMetric) o;
                    // The pattern must match the whole key: lift.squat.1rm is kept, while
                    // lift..1rm and lift.squat.1rm.max are not.
                    if (new Regex("^lift\\..+\\.1rm$").matches(metric.getKey())) {
                        list.add(o);
                    }
                }
                int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10)), 16);
                // A LinkedHashMap keeps the filtered metrics' order; if two metrics produce the
                // same key, the later one overwrites the earlier label.
                Map map = new LinkedHashMap(capacity);
                for (PerfMetric metric : (ArrayList<PerfMetric>) list) {
                    Pair pair = TuplesKt.to(StringsKt.removeSuffix(metric.getKey(), ".1rm"), StringsKt.removeSuffix(metric.getName(), " 1RM"));
                    map.put(pair.getFirst(), pair.getSecond());
                }
                return map;
            }
            case 4: {
                Iterable names = ((Map) LiftAliases.canonicalNames.getValue()).values();
                ArrayList list = new ArrayList();
                for (String name : (Iterable<String>) names) {
                    List own = CollectionsKt.listOf(name);
                    // A canonical name with no entry in LiftAliases.aliases still contributes one
                    // entry for itself, so every canonical name is resolvable.
                    List aliases = (List) LiftAliases.aliases.get(name);
                    if (aliases == null) {
                        aliases = CollectionsKt.emptyList();
                    }
                    Iterable all = CollectionsKt.plus(own, aliases);
                    ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(all, 10));
                    for (String alias : (Iterable<String>) all) {
                        // Each triple holds the normalized form of a spelling, the spelling
                        // itself, and the canonical name it resolves to.
                        entries.add(new Triple(PerfCatalog.INSTANCE.slugify(alias, Integer.MAX_VALUE), alias, name));
                    }
                    CollectionsKt.addAll(list, entries);
                }
                // Comparator mode 0 orders triples by the length of their normalized text, longest
                // first, so longer names are tried before shorter ones that could be contained in
                // them.
                SortComparator comparator = new SortComparator(0);
                return CollectionsKt.sortedWith(list, new androidx.compose.foundation.text.selection.B_2(comparator, 14));
            }
            case 5: {
                List value = (List) PerfCatalog.metrics.getValue();
                int capacity = com.stripe.bbpos.bbdevice.v.b(16, value);
                Map map = new LinkedHashMap(capacity);
                Iterator iterator = value.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    // Keyed by metric key; a duplicate key replaces the stored metric but keeps
                    // the position where that key was first inserted.
                    map.put(((PerfMetric) next).getKey(), next);
                }
                return map;
            }
            case 6: {
                List value = (List) PerfCatalog.heroWods.getValue();
                int capacity = com.stripe.bbpos.bbdevice.v.b(16, value);
                Map map = new LinkedHashMap(capacity);
                Iterator iterator = value.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    // Keyed by slug, with the same rule as mode 5: a repeated slug keeps its first
                    // position but holds the last HeroWod seen.
                    map.put(((HeroWod) next).getSlug(), next);
                }
                return map;
            }
            // Any mode other than 0 to 6 returns key and label pairs as a list, so unlike the map
            // in mode 3 duplicate keys all survive, in PerfCatalog.metrics order.
            default: {
                Iterable value = (List) PerfCatalog.metrics.getValue();
                ArrayList list = new ArrayList();
                for (Object o : value) {
                    PerfMetric metric = (PerfMetric) o;
                    if (StringsKt.startsWith(metric.getKey(), "lift.", false) && StringsKt.endsWith(metric.getKey(), ".1rm", false)) {
                        list.add(o);
                    }
                }
                ArrayList pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (PerfMetric metric : (ArrayList<PerfMetric>) list) {
                    pairs.add(TuplesKt.to(metric.getKey(), StringsKt.removeSuffix(metric.getName(), " 1RM")));
                }
                return pairs;
            }
        }
    }
}
