// Stand-in for the listener interface OnPageErrorListener of the android-pdf-viewer library
// (com.github.barteksc.pdfviewer), which is not served here. Only the interface exists: nothing
// renders PDFs, so nothing calls it.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
