// Stand-in for XUpdate's OnUpdateFailureListener: told about failed update steps.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

/**
 * 更新出错的监听。
 */
public interface OnUpdateFailureListener {

    /** An update step failed. */
    void onFailure(UpdateError error);
}
