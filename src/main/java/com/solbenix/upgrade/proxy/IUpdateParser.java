package com.solbenix.upgrade.proxy;

import com.solbenix.upgrade.entity.UpdateEntity;
import com.solbenix.upgrade.listener.IUpdateParseCallback;

/**
 * 把版本检查请求返回的 json 解析为 UpdateEntity
 */
public interface IUpdateParser {

    /**
     * 异步解析，isAsyncParser() 为 true 时调用
     */
    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    /**
     * 同步解析，isAsyncParser() 为 false 时调用
     */
    UpdateEntity parseJson(String json) throws Exception;

    boolean isAsyncParser();
}
