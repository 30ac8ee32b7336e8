/*
 * Callback pair that receives either a result or an ApiException.
 */
package com.dorlano.autumntale.net;

import com.dorlano.autumntale.net.exception.ApiException;

public interface RxNetCallback<T> {

    void onSuccess(T t);
    void onError(ApiException e);

}
