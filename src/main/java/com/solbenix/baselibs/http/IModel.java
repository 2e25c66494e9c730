/*
 * Declares a single isNull check for implementing model types.
 */
package com.solbenix.baselibs.http;

public interface IModel {
    boolean isNull();
}
