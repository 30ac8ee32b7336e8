/*
 * Keeps request subscriptions in one CompositeDisposable. onDisposed clears it, disposing each
 * subscription while keeping the container usable.
 */
package com.dorlano.autumntale.net;

import io.reactivex.disposables.CompositeDisposable;

public class BaseRequestDao{

    public CompositeDisposable disposables;

    public BaseRequestDao() {
        disposables = new CompositeDisposable();
    }

    public void onDisposed() {
        if (disposables != null) {
            disposables.clear();
        }
    }


}
