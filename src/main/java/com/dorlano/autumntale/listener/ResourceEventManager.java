/*
 * Keeps a list of Observer callbacks and fans out video, image-list and word updates to each of
 * them in registration order. The refresh*Notify methods are the entry points. Each forwards to
 * the matching notify method, which calls the same refresh method on every registered observer,
 * synchronously on the caller's thread.
 */
package com.dorlano.autumntale.listener;

import java.util.ArrayList;
import java.util.List;

public class ResourceEventManager implements Observable {

    public final static String TO_INBOX_FRAGMENT = "delete_and_update_inbox";

    private List<Observer> observers;
    private String message;

    public ResourceEventManager() {
        observers = new ArrayList<>();
    }

    public ResourceEventManager(List<Observer> observerList) {
        observers = new ArrayList<>();
        // The given list is stored as is, not copied, so later changes made through either the
        // caller or this manager are seen by both.
        observers = observerList;
    }

    public void publishMessage(String message) {
        this.message = message;
        notifyObservers();
    }


    /**
     * 刷新播放的资源
     */
    public void refreshVideoNotify(String title, String url) {

        notifyVideoObservers(title, url);

    }

    /**
     * 刷新图片列表
     */
    public void refreshImageNotify(List<String> list) {
        notifyImageObservers(list);
    }

    /**
     * 刷新直播词
     */
    public void refreshWordsNotify(String word) {
        notifyWordsObservers(word);
    }




    @Override
    public void registerObserver(Observer observer) {
        // Duplicates are not checked, so an observer registered twice is notified twice and must
        // be removed twice.
        observers.add(observer);
    }

    @Override
    public void removeObserver(Observer observer) {
        // indexOf finds only the first equal entry, so one call removes one registration.
        int i = observers.indexOf(observer);
        if (i >= 0) {
            observers.remove(i);
        }
    }

    @Override
    public void notifyObservers() {
    }

    @Override
    public void notifyWordsObservers(String word) {
        // Changing the list from inside a callback can break this for-each loop; with the default
        // ArrayList it throws ConcurrentModificationException.
        for (Observer observer : observers) {
            observer.refreshWords(word);
        }
    }

    @Override
    public void notifyVideoObservers(String title, String url) {
        for (Observer observer : observers) {
            observer.refreshVideo(title, url);
        }
    }

    @Override
    public void notifyImageObservers(List<String> list) {
        for (Observer observer : observers) {
            observer.refreshImageList(list);
        }
    }
}
