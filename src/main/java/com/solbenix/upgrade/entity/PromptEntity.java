package com.solbenix.upgrade.entity;

/**
 * 版本更新提示的外观参数，随 UpdateEntity 一起交给提示器（IUpdatePrompter）。
 * App 的提示器自己画提示弹窗，不读取任何参数，所以这里没有字段。
 */
public class PromptEntity {
}
