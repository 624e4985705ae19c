package com.gt.jigiy.core.cevents;

import com.gt.jigiy.core.pageparsing.events.PageParserListener;

/**
 * Receives the general events of the Jigiy library. All calls arrive on the Swing event thread.
 */
public interface JigiyLibraryListener {

    public void onPageParserRemoved(PageParserListener ppl);

    public void onErrorParsingSubVideo(String videoName);

    public void onErrorConnectingToSubVideoUrl(String videoName);
}
