/*
 * Collects key-to-function entries that a PLVDependScopeManager copies in through addModule. A
 * later get on that manager runs the function with that manager as receiver, so one provider can
 * fetch other keys from the same scope.
 */
package com.pelrinex.foundationsdk.component.di

/**
 * 依赖模块，声明每个 key 的实例构造方法
 *
 * The function runs on the scope manager of the scope that asks, so it can get other keys there.
 */
open class PLVDependModule {

    internal val providers = mutableMapOf<String, LazyProvider<*>>()

    fun <T> provide(key: String, function: PLVDependScopeManager.() -> T) {
        providers[key] = LazyProvider(function)
    }

    class LazyProvider<T>(private val function: PLVDependScopeManager.() -> T) {
        var scope: IPLVDependScope? = null
        val scopeLock = Any()

        /**
         * scope must be set before this runs, or the !! throws NullPointerException.
         */
        fun wrappedGetInstance(): T = PLVDependManager.onScope(scope!!).function()
    }
}
