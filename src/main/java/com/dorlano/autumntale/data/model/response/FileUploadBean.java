/*
 * Holds the upload reply. Unlike most replies here, info is plain text, not a nested object.
 */
package com.dorlano.autumntale.data.model.response;

/**
 * Reply data of a document upload: code 0 and info holding the document's text.
 */
public class FileUploadBean {
    private int code;
    /**
     * The text of the whole document in one String.
     */
    private String info;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }

    /**
     * The text found in the document.
     */
    public String getInfo() {
        return info;
    }
}
