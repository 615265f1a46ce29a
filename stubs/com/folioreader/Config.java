// Stand-in for FolioReader's reader settings (com.folioreader.Config), which is not served here.
// It keeps the settings the app sets; the stand-in reader uses the theme colour.
package com.folioreader;

public class Config {

    private int themeColorRes;
    private boolean nightMode;
    private boolean showTts;

    public Config setThemeColorRes(int themeColorRes) {
        this.themeColorRes = themeColorRes;
        return this;
    }

    public int getThemeColorRes() {
        return themeColorRes;
    }

    public Config setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        return this;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public Config setShowTts(boolean showTts) {
        this.showTts = showTts;
        return this;
    }

    public boolean isShowTts() {
        return showTts;
    }
}
