/*
 * Adds no members, so implementers provide exactly what the common ApiCallback<T> declares.
 */
package com.c3.jbz.http;

public interface ApiCallback<T> extends com.c3.jbz.component.common.http.ApiCallback<T> {
}
