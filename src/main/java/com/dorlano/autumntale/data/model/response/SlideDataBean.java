package com.dorlano.autumntale.data.model.response;

/**
 * Reply data of the banner list; nothing in the app reads its fields.
 */
public class SlideDataBean {
}
