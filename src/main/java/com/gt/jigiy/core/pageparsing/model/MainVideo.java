package com.gt.jigiy.core.pageparsing.model;

/**
 * The video that a watch page shows.
 */
public class MainVideo {
    public String videoName;
    public String directVideoLink;
    public String videoDescription;
    public String imageThumnailUrl;
    public String videoUploadDate;
    public String uploadedBy;
}
