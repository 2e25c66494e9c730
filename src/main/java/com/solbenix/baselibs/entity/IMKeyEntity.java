package com.solbenix.baselibs.entity;

/**
 * Instant-messaging key that CacheHelper stores as JSON (saveIMKey / getIMKey). No caller reads
 * or sets a field of it, so it carries none; Gson writes it as {}.
 */
public class IMKeyEntity {
}
