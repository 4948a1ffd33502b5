/*
 * Holds a single-method Consumer interface that callers implement to take one value.
 */
package com.pelrinex.foundationsdk.utils

/**
 * 语法糖工具
 */
object PLVSugarUtil {

    interface Consumer<T> {
        fun accept(value: T)
    }
}
