/*
 * The two request methods: POST sends a body, GET sends none.
 */
package com.MelleMex.Http;

/**
 * 描述：请求方式
 */
public enum HttpType {
    POST,
    GET
}
