/*
 * Holder for one video entry; it is Serializable, and every field except status is a string.
 */
package com.welnetro.earnopay.model;

import java.io.Serializable;

public class VideoModel implements Serializable {
    public String video_id;
    public String video_url;
    public boolean status;
    public String video_create_date;
    public String video_status;
}
