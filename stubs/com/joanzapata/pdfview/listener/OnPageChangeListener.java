// Stand-in for the PDF viewer library's page listener (no registry serves it here).
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
