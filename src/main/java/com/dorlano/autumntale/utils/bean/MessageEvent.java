package com.dorlano.autumntale.utils.bean;

/**
 * One change made on the floating settings panel (SettingService), posted through EventBus to the
 * floating teleprompter. Each event carries only the values its sender set; the others are null.
 */
public class MessageEvent {
    private Integer tvSize;
    private Integer bgTran;
    private Integer speed;
    private Integer isRead;
    private Integer tvcrl;
    private boolean stopAuto;

    /**
     * Text size, or null when unchanged.
     */
    public Integer getTvSize() {
        return tvSize;
    }

    /**
     * Sets the text size.
     */
    public void setTvSize(int tvSize) {
        this.tvSize = tvSize;
    }

    /**
     * Background transparency, or null when unchanged.
     */
    public Integer getBgTran() {
        return bgTran;
    }

    /**
     * Sets the background transparency.
     */
    public void setBgTran(int bgTran) {
        this.bgTran = bgTran;
    }

    /**
     * Scroll speed, or null when unchanged.
     */
    public Integer getSpeed() {
        return speed;
    }

    /**
     * Sets the scroll speed.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Position of the reading line, or null when unchanged.
     */
    public Integer getIsRead() {
        return isRead;
    }

    /**
     * Sets the position of the reading line.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * Colour resource id of the text, or null when unchanged.
     */
    public Integer getTvcrl() {
        return tvcrl;
    }

    /**
     * Sets the colour resource id of the text.
     */
    public void setTvcrl(Integer tvcrl) {
        this.tvcrl = tvcrl;
    }

    /**
     * True when the panel asks to stop scrolling.
     */
    public boolean isStopAuto() {
        return stopAuto;
    }

    /**
     * Asks to stop scrolling.
     */
    public void setStopAuto(boolean stopAuto) {
        this.stopAuto = stopAuto;
    }
}
