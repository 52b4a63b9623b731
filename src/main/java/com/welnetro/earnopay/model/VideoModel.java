package com.welnetro.earnopay.model;

/**
 * One video entry. status is a primitive flag, unlike the string video_status.
 */
public class VideoModel {
    public String video_id;
    public String video_url;
    public boolean status;
    public String video_create_date;
    public String video_status;
}
