/*
 * Plain holder for one notification's title, description, id, date and status.
 */
package com.welnetro.earnopay.model;

public class NotificationModel {
    public String n_title;
    public String n_desc;
    public String n_id;
    public String n_create_date;
    public String n_status;
}
