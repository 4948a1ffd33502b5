/*
 * Keeps, for one scope, the key-to-provider graph that modules feed through addModule and the
 * instance repo that get reads from. addModule returns the manager, so calls chain before get.
 */
package com.pelrinex.foundationsdk.component.di

/**
 * 单个作用域的依赖管理
 */
class PLVDependScopeManager(scope: IPLVDependScope) {

    internal val dependenciesGraph = mutableMapOf<String, PLVDependModule.LazyProvider<*>>()

    internal val repo = PLVDependInstanceRepo(scope)

    /**
     * Without override, a key that already has a provider keeps it.
     */
    @Synchronized
    fun addModule(module: PLVDependModule, override: Boolean = false): PLVDependScopeManager {
        for ((key, provider) in module.providers) {
            // Example: module A gives engine, then module B gives engine; B's entry is skipped
            // unless override is true, and then it replaces A's.
            if (override || key !in dependenciesGraph) {
                dependenciesGraph[key] = provider
            }
        }
        return this
    }

    /**
     * The cast is unchecked, so a wrong T only fails where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): T = repo.getInstance<T>(key) as T
}
