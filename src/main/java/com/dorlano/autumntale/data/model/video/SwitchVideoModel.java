/*
 * Pairs a display name with the URL or path the player opens. Both values are set once in the
 * constructor, have no setters and are never checked for null.
 */
package com.dorlano.autumntale.data.model.video;

/**
 * One playable source of a video: a display name (e.g. "普通") and its URL or file path.
 */
public class SwitchVideoModel {
    private String name;
    private String url;

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * Display name of this source.
     */
    public String getName() {
        return name;
    }

    /**
     * URL or local path that the player opens.
     */
    public String getUrl() {
        return url;
    }
}
