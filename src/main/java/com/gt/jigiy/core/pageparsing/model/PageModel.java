/*
 * Carries one page parse as three parts: the main video, the list beside it and the series list;
 * each count method gives the bound for its matching index method.
 */
package com.gt.jigiy.core.pageparsing.model;

import java.util.Vector;

/**
 * A parsed watch page: its main video, its related videos and its series videos.
 */
public class PageModel {
    private final MainVideo mainVideo;
    private final Vector<SubVideo> subVideos;
    private final Vector<SubVideo> seriesVideos;

    public PageModel(MainVideo mainVideo, Vector<SubVideo> subVideos, Vector<SubVideo> seriesVideos) {
        this.mainVideo = mainVideo;
        this.subVideos = subVideos;
        this.seriesVideos = seriesVideos;
    }

    public MainVideo getMainVideo() {
        return mainVideo;
    }

    public int subVideosAmount() {
        return subVideos.size();
    }

    /**
     * The index must run from 0 to subVideosAmount() minus one, since Vector.get throws otherwise;
     * seriesVideoAtIndex has the same rule with seriesVideoCount().
     */
    public SubVideo SubVideoAtIndex(int index) {
        return subVideos.get(index);
    }

    public int seriesVideoCount() {
        return seriesVideos.size();
    }

    public SubVideo seriesVideoAtIndex(int index) {
        return seriesVideos.get(index);
    }
}
