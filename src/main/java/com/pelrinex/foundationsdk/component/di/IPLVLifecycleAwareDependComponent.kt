/*
 * Instances implementing this get onCleared from PLVDependManager.destroyScope, as
 * PLVDependManagerTest's Engine checks.
 */
package com.pelrinex.foundationsdk.component.di

/**
 * 作用域销毁时得到通知的依赖实例
 */
interface IPLVLifecycleAwareDependComponent {
    fun onCleared()
}
