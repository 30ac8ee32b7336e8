/*
 * Holds a fixed pair of engine type and display name for one entry in a list. The type is the
 * value the recognizer uses, and the name is only shown.
 */
package com.dorlano.autumntale.data.model.response;

/**
 * One speech recognition engine on offer: its engine type (e.g. "16k_zh") and the name shown.
 */
public class EngineModelBean {
    /**
     * Set only by the constructor, in a form like "16k_zh".
     */
    private String type;
    private String name;

    /**
     * An engine of the given type, shown as name.
     */
    public EngineModelBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * The engine type sent to the recognizer.
     */
    public String getType() {
        return type;
    }

    /**
     * The name shown in the list.
     */
    public String getName() {
        return name;
    }
}
