package com.pelrinex.foundationsdk.component.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 全局协程作用域：在主线程运行，一个子协程失败不会结束作用域
 */
object PLVGlobalScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main)
