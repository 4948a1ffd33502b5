/*
 * Extension helpers for Base64 encoding and decoding of strings, string resource lookup and query
 * rewriting through OkHttp's HttpUrl.
 */
package com.pelrinex.foundationsdk.component.exts

import android.util.Base64
import com.pelrinex.foundationsdk.utils.PLVAppUtils
import java.nio.charset.Charset
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * 字符串扩展方法
 */

fun String.encodeToBase64(flags: Int = Base64.URL_SAFE or Base64.NO_WRAP): String =
    if (isNotEmpty()) Base64.encodeToString(toByteArray(), flags) else this

/**
 * An empty string is returned unchanged, and the decoded bytes are read as UTF-8.
 */
fun String.decodeBase64(flags: Int = Base64.URL_SAFE or Base64.NO_WRAP): String =
    if (isNotEmpty()) String(Base64.decode(toByteArray(), flags), Charset.forName("UTF-8")) else this

/**
 * 通过资源 id 获取字符串
 */
fun getString(id: Int): String = PLVAppUtils.getString(id)!!

fun String.setQueryParameter(vararg kvPairs: Pair<String, String>): String {
    val builder = this.toHttpUrl().newBuilder()
    for((key, value) in kvPairs) {
        if (key.isBlank() || value.isBlank()) continue
        builder.setQueryParameter(key, value)
    }
    return builder.build().toString()
}
