/*
 * Names the network library a request uses; OKHTTP is the only choice.
 */
package com.MelleMex.Http;

/**
 * 描述：请求所用的网络库
 */
public enum HttpMode {
    OKHTTP
}
