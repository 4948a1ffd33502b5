/*
 * Logs a throwable at error level under one fixed tag, with its stack trace.
 */
package com.pelrinex.foundationsdk.log

import android.util.Log

/**
 * 日志
 */
object PLVCommonLog {

    private const val TAG = "PLVCommonLog"

    @JvmStatic
    fun exception(throwable: Throwable) {
        Log.e(TAG, throwable.toString(), throwable)
    }
}
