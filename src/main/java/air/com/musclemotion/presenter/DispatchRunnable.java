/*
 * Runnable that holds a presenter, a chapter and a button as plain objects and, when run, hands
 * them to a static FavoritesByCategoryPresenter method. The casts happen only inside run, so a
 * wrong field type shows up there as a ClassCastException, not at construction.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.FavoriteChapter;
import air.com.musclemotion.view.custom.FilterSectionsTypeButton;

/**
 * The field names describe case 0, the only selector with a call.
 */
public final class DispatchRunnable implements Runnable {
    public final int selector;
    public final Object target;
    public final Object chapter;
    public final Object button;

    public DispatchRunnable(Object target, Object chapter, int selector, Object button) {
        this.selector = selector;
        this.target = target;
        this.chapter = chapter;
        this.button = button;
    }

    @Override
    public final void run() {
        // A selector without a case falls out of the switch, and run returns without doing
        // anything.
        switch (selector) {
            case 0:
                FavoritesByCategoryPresenter.selectChapterButton((FavoritesByCategoryPresenter) target, (FavoriteChapter) chapter, (FilterSectionsTypeButton) button);
                break;
        }
    }
}
