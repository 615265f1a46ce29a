package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.FavoriteChapter;
import air.com.musclemotion.view.custom.FilterSectionsTypeButton;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * The field names describe case 0. Selector 1, or any other value, reuses the same three slots as
 * event dispatcher, listener and media load data.
 */
public final class DispatchRunnable implements Runnable {
    public final int selector;
    public final Object target;
    public final Object chapter;
    public final Object button;

    /**
     * The argument order differs from the field order: the selector is the third argument, not the
     * first.
     */
    public DispatchRunnable(Object target, Object chapter, int selector, Object button) {
        this.selector = selector;
        this.target = target;
        this.chapter = chapter;
        this.button = button;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                FavoritesByCategoryPresenter.selectChapterButton((FavoritesByCategoryPresenter) target, (FavoriteChapter) chapter, (FilterSectionsTypeButton) button);
                break;
            case 1:
            default:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) target, (MediaSourceEventListener) chapter, (MediaSourceEventListener.MediaLoadData) button);
        }
    }
}
