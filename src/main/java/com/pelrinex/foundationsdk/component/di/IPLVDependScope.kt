package com.pelrinex.foundationsdk.component.di

/**
 * 依赖作用域，每个作用域持有各自的实例
 */
interface IPLVDependScope
