/*
 * Adapts a Consumer callback to an RxJava SingleEmitter: a non-null value goes to onSuccess, and
 * null becomes an error only while the subscriber has not disposed.
 */
package com.pelrinex.foundationsdk.component.exts

import com.pelrinex.foundationsdk.utils.PLVSugarUtil
import io.reactivex.SingleEmitter

/**
 * 将 lazy 值发送给 [SingleEmitter]
 * 当值为空且未 dispose 时执行 [SingleEmitter.onError]，不会走进 [SingleEmitter.onSuccess]
 */
internal class EmitterConsumer<T : Any>(private val emitter: SingleEmitter<T>) :
        PLVSugarUtil.Consumer<T?> {
    override fun accept(value: T?) {
        if (value != null) {
            emitter.onSuccess(value)
        } else if (!emitter.isDisposed) {
            emitter.onError(Throwable("Lazy value is null"))
        }
    }
}
