/*
 * Builds recommendation rows for one media type from history entries. The first eight matching
 * seeds each get a SeedRowTask on a shared six-thread pool, and the caller blocks for all results
 * in submission order. Items are then tallied across rows by id and type. The result pairs a
 * top-picks list ranked by those tallies with the per-seed rows, each capped at twenty items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class RowLoader {
    private static final int MAX_CANDIDATES = 8;
    private static final int MAX_ROW_ITEMS = 20;
    /**
     * Created once and shared by every call, so concurrent loads compete for the same six threads.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(6, new RowThreadFactory());

    public static Pair loadRows(String mediaType, List<HistoryEntry> seeds) {
        try {
            ArrayList matching = new ArrayList();
            for (HistoryEntry seed : seeds) {
                if (seed.mediaType.equals(mediaType)) {
                    matching.add(seed);
                }
            }
            // Seeds keep their given order, so the first eight matches are used; with none, both
            // halves of the result are the same empty list.
            List<HistoryEntry> candidates = CollectionsKt.take(matching, MAX_CANDIDATES);
            if (candidates.isEmpty()) {
                List empty = CollectionsKt.emptyList();
                return new Pair(empty, empty);
            }
            // every seed is excluded from the recommended items
            ArrayList keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(seeds, 10));
            for (HistoryEntry seed : seeds) {
                keys.add(new Pair(seed.id, seed.mediaType));
            }
            // Built as (id, mediaType) pairs from all seeds of any type, not only the candidates.
            Set seen = CollectionsKt.toSet(keys);
            ArrayList futures = new ArrayList(CollectionsKt.collectionSizeOrDefault(candidates, 10));
            for (HistoryEntry candidate : candidates) {
                futures.add(executor.submit(new SeedRowTask(candidate, seen)));
            }
            ArrayList results = new ArrayList(CollectionsKt.collectionSizeOrDefault(futures, 10));
            for (Object future : futures) {
                // Future.get blocks until each task finishes; a task failure surfaces as an
                // ExecutionException and is rethrown below unchecked.
                results.add((SeedRow) ((Future) future).get());
            }
            LinkedHashMap firstSeen = new LinkedHashMap();
            HashMap counts = new HashMap();
            Iterator tallyIterator = results.iterator();
            while (tallyIterator.hasNext()) {
                List<MediaItem> items = ((SeedRow) tallyIterator.next()).items;
                for (MediaItem item : items) {
                    Pair key = new Pair(item.id, item.mediaType);
                    // firstSeen keeps the first copy of each (id, mediaType) key in encounter
                    // order, while counts adds one per appearance; e.g. an item in three seed rows
                    // gets a count of 3.
                    firstSeen.putIfAbsent(key, item);
                    Integer count = (Integer) counts.get(key);
                    int current = count != null ? count.intValue() : 0;
                    counts.put(key, Integer.valueOf(current + 1));
                }
            }
            // rank items by how many seeds recommended them
            CountComparator byCount = new CountComparator(0, counts);
            // sortedWith is stable, so items with equal counts keep their first-seen order.
            Iterable ranked = CollectionsKt.sortedWith(firstSeen.entrySet(), new CountComparator(1, byCount));
            ArrayList pool = new ArrayList(CollectionsKt.collectionSizeOrDefault(ranked, 10));
            for (Object entry : ranked) {
                pool.add((MediaItem) ((Map.Entry) entry).getValue());
            }
            List topPicks = CollectionsKt.take(pool, MAX_ROW_ITEMS);
            ArrayList seedRows = new ArrayList();
            Iterator rowIterator = results.iterator();
            while (rowIterator.hasNext()) {
                SeedRow result = (SeedRow) rowIterator.next();
                List rowItems = CollectionsKt.take(result.items, MAX_ROW_ITEMS);
                // Rows with no items are dropped, so fewer rows than candidates may be returned.
                SeedRow seedRow = rowItems.isEmpty() ? null : new SeedRow(result.seedTitle, rowItems);
                if (seedRow != null) {
                    seedRows.add(seedRow);
                }
            }
            return new Pair(topPicks, seedRows);
        } catch (Throwable e) {
            // Passes checked exceptions such as those from Future.get on unchanged.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
