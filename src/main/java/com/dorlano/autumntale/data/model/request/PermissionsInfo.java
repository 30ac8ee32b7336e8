/*
 * Holds a fixed name and explanation for one list row, read through the two getters; there are no
 * setters, so a row can't change after it is built.
 */
package com.dorlano.autumntale.data.model.request;

/**
 * One row of the permission explanation list: the permission's name and why it is asked for.
 */
public class PermissionsInfo {
    /**
     * Set only by the constructor.
     */
    private String title;
    private String content;

    /**
     * A row with the given name and explanation.
     */
    public PermissionsInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * The permission's name.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Why the app asks for it.
     */
    public String getContent() {
        return content;
    }
}
