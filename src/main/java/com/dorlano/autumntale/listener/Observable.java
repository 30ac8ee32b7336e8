/*
 * Defines the subject side of an observer pattern: register or remove an Observer, and push video,
 * image-list or word updates to it.
 */
package com.dorlano.autumntale.listener;

import java.util.List;

public interface Observable {
    void registerObserver(Observer observer);
    void removeObserver(Observer observer);
    void notifyObservers();
    void notifyVideoObservers(String title,String url);
    void notifyImageObservers(List<String> imgList);
    void notifyWordsObservers(String word);
}
