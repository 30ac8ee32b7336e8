/*
 * Callbacks an Observable invokes to push a new video, image list or word.
 */
package com.dorlano.autumntale.listener;

import java.util.List;

public interface Observer {
    void refreshVideo(String title,String url);
    void refreshImageList(List<String> list);
    void refreshWords(String word);
}
