/*
 * Receives an async parser's result; null is reported as a parse error.
 */
package com.solbenix.upgrade.listener;

import com.solbenix.upgrade.entity.UpdateEntity;

/**
 * 异步解析器（IUpdateParser.isAsyncParser() 为 true）交回解析结果
 */
public interface IUpdateParseCallback {

    void onParseResult(UpdateEntity updateEntity);
}
