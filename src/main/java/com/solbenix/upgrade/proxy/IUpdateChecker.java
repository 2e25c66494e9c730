/*
 * Runs one version check, reading everything it needs from the manager.
 */
package com.solbenix.upgrade.proxy;

import com.solbenix.upgrade.UpdateManager;

/**
 * 版本检查：请求版本信息，解析后交给提示器，或报告错误
 */
public interface IUpdateChecker {

    void checkVersion(UpdateManager updateManager);
}
