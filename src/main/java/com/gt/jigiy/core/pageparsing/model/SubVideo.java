package com.gt.jigiy.core.pageparsing.model;

/**
 * A related or series video that a watch page lists.
 */
public class SubVideo {
    public String videoThumbnail;
    public String videoName;
    public String videoURL;

    public SubVideo(String videoThumbnail, String videoName, String videoURL) {
        this.videoThumbnail = videoThumbnail;
        this.videoName = videoName;
        this.videoURL = videoURL;
    }
}
