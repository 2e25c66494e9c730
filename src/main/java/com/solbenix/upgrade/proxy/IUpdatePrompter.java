/*
 * DefaultUpdateChecker calls this only for a new version that is forced or not ignored, passing
 * the manager as the proxy.
 */
package com.solbenix.upgrade.proxy;

import com.solbenix.upgrade.entity.PromptEntity;
import com.solbenix.upgrade.entity.UpdateEntity;

/**
 * 有新版本时提示用户；用户同意后通过 updateProxy.startDownload 下载
 */
public interface IUpdatePrompter {

    void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity);
}
