/*
 * Holds a page of folders whose entries carry no fields, so only how many there are and the fact
 * that they exist can be read.
 */
package com.dorlano.autumntale.data.model.response;

import java.util.List;

/**
 * Reply data of the folder list: one page of the user's folders.
 */
public class DirListDataBean {
    /**
     * Null when the reply has no info.
     */
    private List<InfoBean> info;

    /**
     * The folders of the page asked for.
     */
    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One folder; the app keeps the list without reading its fields.
     */
    public static class InfoBean {
    }
}
