/*
 * Plain holder for one points history row, with every field kept as a string.
 */
package com.welnetro.earnopay.model;

public class HistroyModel {
    public String point_id;
    public String point;
    public String total;
    public String pint_create_date;
}
