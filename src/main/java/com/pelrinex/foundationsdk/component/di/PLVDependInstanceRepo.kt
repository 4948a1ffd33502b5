/*
 * Caches dependency instances for one scope and builds each one on first request from the provider
 * registered in that scope's manager. getInstance and destroy are synchronized on the repo, so a
 * lookup, a build and its store never interleave with clearing. During a build, lockWithScope
 * binds the provider to this scope under the provider's lock.
 */
package com.pelrinex.foundationsdk.component.di

/**
 * 作用域内的实例仓库
 */
internal class PLVDependInstanceRepo(private val scope: IPLVDependScope) {

    private val instances = HashMap<String, Any?>(16)

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> getInstance(key: String): T? {
        // containsKey is used instead of a null check, so a provider that produced null is cached
        // too and is not called again.
        if (instances.containsKey(key)) {
            return instances[key] as T?
        }
        // This throws when PLVDependManager has no manager registered for this scope.
        val scopeManager = PLVDependManager.scopeManagers[scope] ?: throw NullPointerException()
        val provider = scopeManager.dependenciesGraph[key]
            ?: throw MissingDependencyProviderException("Require dependency provider of key $key, " +
                    "but provider not exist at scope.")
        val instance = provider.lockWithScope(scope) {
            return@lockWithScope it.wrappedGetInstance() as T?
        }
        instances[key] = instance
        return instance
    }

    @Synchronized
    fun destroy() {
        // Only lifecycle-aware instances get onCleared, and they get it before the map is emptied.
        instances.values.filterIsInstance<IPLVLifecycleAwareDependComponent>().forEach {
            it.onCleared()
        }

        instances.clear()
    }

    /**
     * 当 scope 不能在构建期确定时，使该 provider 临时绑定某个 scope 进行后续的动作
     * 结束后， provider 将不再绑定 scope
     * 这里会自动加锁，避免并发干扰
     */
    private fun <T> PLVDependModule.LazyProvider<*>.lockWithScope(
        scope: IPLVDependScope,
        block: (PLVDependModule.LazyProvider<*>) -> T
    ) = synchronized(scopeLock) {
        this.scope = scope
        block(this).also {
            this.scope = null
        }
    }

    class MissingDependencyProviderException(
        override val message: String,
        override val cause: Throwable? = null
    ) : Exception(message, cause)
}
