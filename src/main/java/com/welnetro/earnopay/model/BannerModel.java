/*
 * Plain holder for one banner's id, image, title, URL and type.
 */
package com.welnetro.earnopay.model;

public class BannerModel {
    public String banner_id;
    public String banner_image;
    public String banner_title;
    public String banner_url;
    public String banner_type;
}
