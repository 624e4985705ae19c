package com.gt.jigiy.core.pageparsing.events;

import com.gt.jigiy.core.pageparsing.model.PageModel;

/**
 * Receives the result of a page fetch. All calls arrive on the Swing event thread.
 */
public interface PageParserListener {

    public void onPageParseError();

    public void onPageDownloadError(String error);

    public void onPageParseSuccessful(PageModel pm);

    public void onAdditionalContentParsed(int seriesVideoCount);
}
