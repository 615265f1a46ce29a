/*
 * Adds tabs, queries, likes and sections to pull-to-refresh: the screen opens on a tab index and
 * sends queries and section choices, and the model builds chapters, signals their loading, reports
 * a possibly null chosen chapter and returns results with their query.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.SearchChapter;
import air.com.musclemotion.entities.SearchVideoItem;
import air.com.musclemotion.entities.Section;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The search screen's presenter.
 */
public interface ISearchPA {

    interface VA extends IPullToRefreshPA.VA {
        void onViewCreated(int tab);

        void search(String query);

        void onLikeClicked(SearchVideoItem item);

        void sectionSelected(Section section);

        @Nullable
        Section getCurrentSection();
    }

    interface MA extends IPullToRefreshPA.MA {
        /**
         * Nullable, so the model must handle a missing context.
         */
        @Nullable
        Context getContext();

        void chaptersCreated(List<SearchChapter> chapters);

        void chaptersLoaded();

        void chapterSelected(@Nullable SearchChapter chapter);

        void searchResults(List<SearchVideoItem> items, String query);
    }
}
