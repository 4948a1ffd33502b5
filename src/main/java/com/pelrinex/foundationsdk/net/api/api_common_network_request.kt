/*
 * Runs blocking GET requests through one shared OkHttpClient and returns the open body, which the
 * caller must read and close.
 */
package com.pelrinex.foundationsdk.net.api

import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * 通用网络请求
 */
object api_common_network_request {

    private val client = OkHttpClient()

    /**
     * Blocks until the answer comes; an answer that is not a success throws [IOException].
     */
    fun get(url: String): ResponseBody {
        val response = client.newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            // The failed response is closed before throwing, so its connection is released; on
            // success, closing is left to the caller.
            response.close()
            throw IOException("HTTP ${response.code} for $url")
        }
        return response.body!!
    }
}
