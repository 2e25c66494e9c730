package com.solbenix.store.core.http;

/**
 * Common base of the response models. It declares no fields, so Gson reads and writes only the
 * fields of the subclass.
 */
public class BaseModel {
}
