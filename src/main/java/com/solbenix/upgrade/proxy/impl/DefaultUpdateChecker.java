/*
 * Runs one check as a chain of callbacks: checkVersion sends the request, parseResult takes the
 * sync or async parser path, and processEntity makes the final choice for both paths.
 */
package com.solbenix.upgrade.proxy.impl;

import com.solbenix.upgrade.UpdateManager;
import com.solbenix.upgrade.XUpdate;
import com.solbenix.upgrade.entity.UpdateEntity;
import com.solbenix.upgrade.entity.UpdateError;
import com.solbenix.upgrade.proxy.IUpdateChecker;
import com.solbenix.upgrade.proxy.IUpdateHttpService;
import com.solbenix.upgrade.proxy.IUpdateParser;
import com.solbenix.upgrade.utils.UpdateUtils;

import java.util.HashMap;

/**
 * 默认的版本检查：用 IUpdateHttpService 请求版本地址（get 或 post 由 XUpdate.isGet 决定），
 * 用解析器得到 UpdateEntity。有新版本且不是被忽略的版本（强制更新时不看忽略）交给提示器，
 * 否则报告“没有新版本”；请求失败报告网络错误，解析失败报告解析错误。
 */
public class DefaultUpdateChecker implements IUpdateChecker {

    @Override
    public void checkVersion(UpdateManager updateManager) {
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                parseResult(updateManager, result);
            }

            @Override
            public void onError(Throwable throwable) {
                XUpdate.onUpdateError(UpdateError.CHECK_NET_ERROR, "版本检查请求失败：" + throwable);
            }
        };
        IUpdateHttpService httpService = updateManager.getUpdateHttpService();
        if (XUpdate.get().isGet()) {
            // Both methods send the same URL with an empty parameter map.
            httpService.asyncGet(updateManager.getUpdateUrl(), new HashMap<>(), callback);
        } else {
            httpService.asyncPost(updateManager.getUpdateUrl(), new HashMap<>(), callback);
        }
    }

    private void parseResult(UpdateManager updateManager, String json) {
        XUpdate.log("version json: " + json);
        IUpdateParser parser = updateManager.getUpdateParser();
        UpdateEntity updateEntity;
        try {
            if (parser.isAsyncParser()) {
                // The callback drives processEntity later, so this path returns without using
                // updateEntity. An exception thrown before parseJson returns, including one from a
                // callback run synchronously, is reported as a parse error.
                parser.parseJson(json, entity -> processEntity(updateManager, entity));
                return;
            }
            updateEntity = parser.parseJson(json);
        } catch (Exception e) {
            XUpdate.onUpdateError(UpdateError.CHECK_PARSE_ERROR, "版本信息解析失败：" + e.getMessage());
            return;
        }
        // Outside the try, so an exception from the prompter on the sync path is not reported as a
        // parse error.
        processEntity(updateManager, updateEntity);
    }

    private void processEntity(UpdateManager updateManager, UpdateEntity updateEntity) {
        // A parser that returns null counts as a parse error, code 2005.
        if (updateEntity == null) {
            XUpdate.onUpdateError(UpdateError.CHECK_PARSE_ERROR, "版本信息解析失败");
        } else if (updateEntity.isHasUpdate() && (updateEntity.isForce()
                || !UpdateUtils.isIgnoreVersion(XUpdate.get().getContext(), updateEntity.getVersionName()))) {
            // Example: hasUpdate true, force false and versionName "2.1" while "2.1" is saved as
            // ignored gives code 2007; with force true the same entity is prompted.
            updateManager.getUpdatePrompter().showPrompt(updateEntity, updateManager, updateManager.getPromptEntity());
        } else {
            XUpdate.onUpdateError(UpdateError.CHECK_NO_NEW_VERSION, "已是最新版本");
        }
    }
}
