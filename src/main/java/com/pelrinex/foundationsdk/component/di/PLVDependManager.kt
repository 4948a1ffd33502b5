/*
 * Keeps one PLVDependScopeManager per scope in a concurrent map and creates each manager on the
 * first onScope call for its scope. It also tracks a nullable current scope, which globalScope and
 * the deprecated methods use. destroyScope removes a scope's manager, destroys that manager's
 * instance repo and resets the current scope when it matches. The deprecated switchStore,
 * addModule and get methods all go through setGlobalScope or globalScope, so a global scope must
 * be set before addModule or get is called.
 */
package com.pelrinex.foundationsdk.component.di

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.util.concurrent.ConcurrentHashMap

/**
 * 依赖注入管理器
 *
 * 此管理器指向的是一个 scoped delegate
 * 旧有方法以当前全局的 delegate 进行
 */
object PLVDependManager {

    /////////////////////////// scope

    @JvmStatic
    fun getInstance() = PLVDependManager

    @JvmStatic
    fun onScope(scope: IPLVDependScope): PLVDependScopeManager {
        // Repeated calls with an equal scope return the same manager, and its modules and cached
        // instances stay with it until destroyScope runs.
        return scopeManagers.getOrPut(scope) { PLVDependScopeManager(scope) }
    }

    //////////////////////////// global

    private var currentScope: IPLVDependScope? = null

    @JvmStatic
    fun globalScope() = onScope(currentScope ?: throw NullPointerException())

    @JvmStatic
    fun setGlobalScope(scope: IPLVDependScope?) {
        currentScope = scope
    }

    @JvmStatic
    fun destroyScope(scope: IPLVDependScope) {
        // A scope with no registered manager skips the repo destroy, but it is still compared with
        // the current scope below.
        scopeManagers.remove(scope)?.repo?.destroy()
        if (currentScope == scope) {
            currentScope = null
        }
    }

    ////////////////// internals

    internal val scopeManagers = ConcurrentHashMap<IPLVDependScope, PLVDependScopeManager>()

    /////// DEPRECATED APIs

    @Synchronized
    @Deprecated("使用 [setGlobalScope] 代替")
    fun switchStore(storeOwner: ViewModelStoreOwner): PLVDependManager {
        return switchStore(storeOwner.viewModelStore)
    }

    @Synchronized
    @Deprecated("使用 [setGlobalScope] 代替")
    fun switchStore(store: ViewModelStore): PLVDependManager {
        // The store is wrapped as a scope and becomes the global scope, so later deprecated get
        // and addModule calls act on that store's manager.
        setGlobalScope(PLVDependScope.byViewModelStore(store))
        return this
    }

    @Deprecated("使用 [onScope], [PLVDependScopeManager.addModule] 代替")
    fun addModule(module: PLVDependModule, override: Boolean = false): PLVDependManager {
        globalScope().addModule(module, override)
        return this
    }

    @Synchronized
    @Deprecated("使用 [onScope], [PLVDependScopeManager.get] 代替", ReplaceWith("get(clazz.name)", "com.pelrinex.foundationsdk.component.di.PLVDependManager.get"))
    fun <T> get(clazz: Class<T>) = get<T>(clazz.name)

    @Synchronized
    @Deprecated("使用 [onScope], [PLVDependScopeManager.get] 代替", ReplaceWith("globalScope().get(key)", "com.pelrinex.foundationsdk.component.di.PLVDependManager.globalScope"))
    fun <T> get(key: String) = globalScope().get<T>(key)

    ///// OVERLOAD methods

    @Deprecated("使用 [onScope], [PLVDependScopeManager.addModule] 代替")
    fun addModule(module: PLVDependModule) = addModule(module, false)

}
