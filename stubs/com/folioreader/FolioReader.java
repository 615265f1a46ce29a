// Stand-in for the FolioReader ebook library (com.folioreader.FolioReader), in the form of the
// fork the app was built with: it hands out the reader as a fragment (createBookFragment) instead of
// starting its own activity. The library is not served here; the stand-in reader is a plain
// renderer of the book file (see FolioFragment).
package com.folioreader;

import com.folioreader.ui.fragment.FolioFragment;

public class FolioReader {

    private static FolioReader instance;

    private Config config = new Config();

    public static synchronized FolioReader get() {
        if (instance == null) {
            instance = new FolioReader();
        }
        return instance;
    }

    /**
     * overrideConfig false keeps settings already given.
     */
    public FolioReader setConfig(Config config, boolean overrideConfig) {
        if (overrideConfig || this.config == null) {
            this.config = config;
        }
        return this;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * A reader of the book at bookPath, opened at the given chapter.
     */
    public FolioFragment createBookFragment(String bookPath, int startChapter) {
        return FolioFragment.newInstance(bookPath, startChapter);
    }
}
