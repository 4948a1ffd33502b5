/*
 * Turns an androidx ViewModelStore into a scope key; the private wrapper is the only
 * IPLVDependScope made here, and callers see it only through that interface.
 */
package com.pelrinex.foundationsdk.component.di

import androidx.lifecycle.ViewModelStore

/**
 * 作用域的构造方法
 */
object PLVDependScope {

    /**
     * The same store gives an equal scope.
     */
    @JvmStatic
    fun byViewModelStore(store: ViewModelStore): IPLVDependScope = ViewModelStoreScope(store)

    private data class ViewModelStoreScope(val store: ViewModelStore) : IPLVDependScope
}
