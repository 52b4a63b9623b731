/*
 * Holder for one app install offer; its two Boolean flags are boxed, so they start as null.
 */
package com.welnetro.earnopay.model;

public class InstallModel {
    public String app_id;
    public String app_icon;
    public String app_name;
    public String app_status;
    public String app_link;
    public String app_point;
    public Boolean is_installed;
    public Boolean get_point;
    public String app_create_date;
}
