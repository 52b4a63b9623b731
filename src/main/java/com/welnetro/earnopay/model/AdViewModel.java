package com.welnetro.earnopay.model;

/**
 * One ad row of the watch-view task: add is the video URL that is opened and shared, status
 * enables the row and share_status its share button.
 */
public class AdViewModel {
    private String id;
    private String add;
    private boolean status;
    /**
     * share_status is public and has no accessors, so it is read and set directly.
     */
    public boolean share_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
