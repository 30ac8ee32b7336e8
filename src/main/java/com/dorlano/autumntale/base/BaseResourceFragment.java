/*
 * Fragment base that, on attach, takes the host as a GetLinkResourceActivity and registers itself
 * as an Observer with that activity's resourceEventManager. It removes itself in onDestroy, so the
 * manager stops notifying it.
 */
package com.dorlano.autumntale.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorlano.autumntale.listener.Observer;
import com.dorlano.autumntale.ui.activity.GetLinkResourceActivity;

public abstract class BaseResourceFragment extends BaseFragment implements Observer {

    GetLinkResourceActivity mGetLinkResourceActivity;
    protected String TAG = "BaseResourceFragment";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Relies on super.onAttach having already set mActivity; a host of any other activity type
        // throws ClassCastException.
        mGetLinkResourceActivity = (GetLinkResourceActivity) mActivity;
        mGetLinkResourceActivity.resourceEventManager.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGetLinkResourceActivity != null) {
            mGetLinkResourceActivity.resourceEventManager.removeObserver(this);
        }
    }
}
