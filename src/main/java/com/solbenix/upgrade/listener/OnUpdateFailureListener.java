/*
 * Called from XUpdate.onUpdateError with the error code and message.
 */
package com.solbenix.upgrade.listener;

import com.solbenix.upgrade.entity.UpdateError;

/**
 * 版本检查出错的监听，错误码见 UpdateError
 */
public interface OnUpdateFailureListener {

    void onFailure(UpdateError error);
}
