// Stand-in for the listener interface OnPageChangeListener of the android-pdf-viewer library
// (com.github.barteksc.pdfviewer), which is not served here. Only the interface exists: nothing
// renders PDFs, so nothing calls it.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
