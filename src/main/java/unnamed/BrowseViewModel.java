/*
 * Holds the browse screen's state in a StateFlow and derives its rows from cached lists:
 * watchlist, continue-watching, upcoming episodes and recommendations. updateRows turns those
 * caches into titled rows for one tab and publishes them together with the tab. refresh bumps
 * loadGeneration, publishes an updated state and starts a RefreshTask on the IO dispatcher with
 * the new generation. toggleWatchlist writes through to the watchlist store and then rebuilds the
 * open tab. One-off events go out through a separate SharedFlow, and state writes use
 * compare-and-set loops.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.tunombre.tvbridge.mobile.R;

import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BrowseViewModel extends AppViewModel {

    /**
     * Writable source behind state; every update here goes through a compareAndSet loop.
     */
    public final MutableStateFlow mutableState;

    public final StateFlow state;
    public final SharedFlow events;
    public final MutableSharedFlow mutableEvents;
    /**
     * Incremented by each refresh call; each RefreshTask receives the value current at its launch.
     */
    public int loadGeneration;
    /**
     * Caches read by updateRows; each starts as the same empty list.
     */
    public List watchlist;
    public List continueWatching;
    public List upcomingEpisodes;
    public Recommendations recommendations;

    public BrowseViewModel(Application application) {
        super(application);
        List list = CollectionsKt.emptyList();
        this.watchlist = list;
        this.continueWatching = list;
        this.upcomingEpisodes = list;
        // The chosen player is read from private preferences; a missing or unrecognized name keeps
        // the default PlayerApp constant.
        SharedPreferences sharedPreferences = this.application.getSharedPreferences("tvbridge_prefs", Context.MODE_PRIVATE);
        String storedPlayer = sharedPreferences.getString("player_app", null);
        PlayerApp playerApp = PlayerApp.NUVIO;
        if (storedPlayer != null) {
            try {
                playerApp = PlayerApp.valueOf(storedPlayer);
            } catch (IllegalArgumentException unused) {
            }
        }
        MutableStateFlow holder = StateFlowKt.MutableStateFlow(new BrowseState(true, BrowseTab.MOVIES, list, playerApp, false, false));
        this.mutableState = holder;
        this.state = FlowKt.asStateFlow(holder);
        // No replay and no buffer: an event reaches only collectors active at emit time, and the
        // emitter suspends until they take it.
        MutableSharedFlow flow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.mutableEvents = flow;
        this.events = FlowKt.asSharedFlow(flow);
    }

    /**
     * Builds the row list for tab from the cached lists and publishes it with the tab as the new
     * state.
     */
    public final void updateRows(BrowseTab tab) {
        ArrayList rows = new ArrayList();
        // Filter type for non-watchlist tabs; every tab other than MOVIES uses "tv".
        String type = "tv";
        Context context = this.application;
        if (tab == BrowseTab.WATCHLIST) {
            ArrayList movies = new ArrayList();
            Iterator iterator = this.watchlist.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                // Items whose mediaType is "tv" count as series and any other value as a movie;
                // the watchlist is scanned once per kind.
                if ((Intrinsics.areEqual(((MediaItem) item).mediaType, "tv") ? MediaKind.SERIES : MediaKind.MOVIE) == MediaKind.MOVIE) {
                    movies.add(item);
                }
            }
            ArrayList series = new ArrayList();
            Iterator seriesIterator = this.watchlist.iterator();
            while (seriesIterator.hasNext()) {
                Object item = seriesIterator.next();
                if ((Intrinsics.areEqual(((MediaItem) item).mediaType, "tv") ? MediaKind.SERIES : MediaKind.MOVIE) == MediaKind.SERIES) {
                    series.add(item);
                }
            }
            // A kind with no items produces no row, so an empty watchlist yields an empty row
            // list.
            if (!movies.isEmpty()) {
                String moviesTitle = context.getString(R.string.tab_movies);
                rows.add(new BrowseRow("wl_movies", moviesTitle, movies, null, 24));
            }
            if (!series.isEmpty()) {
                String seriesTitle = context.getString(R.string.tab_series);
                rows.add(new BrowseRow("wl_series", seriesTitle, series, null, 24));
            }
        } else {
            if (tab == BrowseTab.MOVIES) {
                type = "movie";
            }
            ArrayList continueItems = new ArrayList();
            Iterator continueIterator = this.continueWatching.iterator();
            while (continueIterator.hasNext()) {
                Object item = continueIterator.next();
                // Needs an exact type match, so an item with a mediaType other than "movie" or
                // "tv" appears in neither tab's continue-watching row.
                if (Intrinsics.areEqual(((MediaItem) item).mediaType, type)) {
                    continueItems.add(item);
                }
            }
            if (!continueItems.isEmpty()) {
                String continueTitle = context.getString(R.string.row_continue_watching);
                rows.add(new BrowseRow("continue_watching", continueTitle, continueItems, null, 16));
            }
            List upcoming;
            // Upcoming episodes are shown only on the SERIES tab.
            if (tab == BrowseTab.SERIES) {
                upcoming = this.upcomingEpisodes;
            } else {
                upcoming = CollectionsKt.emptyList();
            }
            if (!upcoming.isEmpty()) {
                String upcomingTitle = context.getString(R.string.row_upcoming_episodes);
                rows.add(new BrowseRow("upcoming_episodes", upcomingTitle, upcoming, null, 24));
            }
            Recommendations recs = this.recommendations;
            List topPicks;
            // Missing recommendations and a null list for this tab both lead to no top-picks row.
            if (recs != null) {
                if (tab == BrowseTab.MOVIES) {
                    topPicks = recs.movieTopPicks;
                } else {
                    topPicks = recs.seriesTopPicks;
                }
                if (topPicks == null) {
                    topPicks = CollectionsKt.emptyList();
                }
            } else {
                topPicks = CollectionsKt.emptyList();
            }
            if (!topPicks.isEmpty()) {
                String topPicksTitle = context.getString(R.string.row_top_picks);
                rows.add(new BrowseRow("top_picks", topPicksTitle, topPicks, null, 24));
            }
            List seeds = CollectionsKt.emptyList();
            Recommendations recs2 = this.recommendations;
            if (recs2 != null) {
                List seedList;
                if (tab == BrowseTab.MOVIES) {
                    seedList = recs2.movieSeeds;
                } else {
                    seedList = recs2.seriesSeeds;
                }
                if (seedList != null) {
                    seeds = seedList;
                }
            }
            // i counts every seed, skipped ones included, so keys keep the seed's position; e.g.
            // if the second seed has no items the keys are seed_0 and seed_2.
            int i = 0;
            for (Object seedObject : seeds) {
                int next = i + 1;
                // Guard that throws once the index has wrapped past Integer.MAX_VALUE.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                SeedRow seed = (SeedRow) seedObject;
                String key = "seed_" + i;
                String title = context.getString(R.string.row_because_you_watched, seed.seedTitle);
                if (!seed.items.isEmpty()) {
                    rows.add(new BrowseRow(key, title, seed.items, seed.seedTitle, 8));
                }
                i = next;
            }
        }
        MutableStateFlow holder;
        Object current;
        // Retries until compareAndSet succeeds against the value just read, so a state written
        // elsewhere in between is re-read instead of lost.
        do {
            holder = this.mutableState;
            current = holder.getValue();
        } while (!holder.compareAndSet(current, BrowseState.copy((BrowseState) current, false, tab, rows, null, false, false, 56)));
    }

    public final void refresh() {
        MutableStateFlow holder;
        Object current;
        // Bumped before launching so each launch carries a distinct generation.
        int generation = this.loadGeneration + 1;
        this.loadGeneration = generation;
        do {
            holder = this.mutableState;
            current = holder.getValue();
        } while (!holder.compareAndSet(current, BrowseState.copy((BrowseState) current, true, null, null, null, false, false, 62)));
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Runs on the IO dispatcher in viewModelScope, so the task is cancelled when the view
        // model is cleared.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RefreshTask(generation, this));
    }

    /** "Surprise me": opens a random title among the open tab's seed rows, or emits BrowseEvent.Empty. */
    public final void surpriseMe() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CoroutineRunner2(this, null, 5));
    }

    public final void toggleWatchlist(MediaItem item) {
        Application ctx = this.application;
        int id = item.id;
        String type = item.mediaType;
        // The saved check happens before the change, so the toast reports the action just taken.
        boolean saved = WatchlistStore.isSaved(id, ctx, type);
        if (saved) {
            WatchlistStore.removeItem(id, ctx, type);
        } else {
            WatchlistStore.addItem(ctx, item.id, item.mediaType, item.title, item.posterPath, item.subtitle);
        }
        Toast.makeText(ctx, saved ? R.string.watchlist_removed : R.string.watchlist_added, Toast.LENGTH_SHORT).show();
        // Reloads the whole watchlist from the store after the write instead of patching the
        // cache, then rebuilds rows for whichever tab is open.
        Iterable entries = WatchlistStore.loadAll(ctx);
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (WatchlistEntry entry : (Iterable<WatchlistEntry>) entries) {
            items.add(EntryMapper.toMediaItem(entry));
        }
        this.watchlist = items;
        updateRows(((BrowseState) this.mutableState.getValue()).tab);
    }
}
