/*
 * Checks that EmitterConsumer passes a value to a Single's emitter as success, turns null into an
 * error with a fixed message, and delivers nothing once the subscriber has disposed.
 */
package com.pelrinex.foundationsdk.component.exts

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertTrue
import org.junit.Test

class EmitterConsumerTest {

    private fun emitting(value: String?) = Single.create<String> { EmitterConsumer(it).accept(value) }.test()

    @Test
    fun valueSucceedsAndNullFails() {
        emitting("x").assertValue("x")
        emitting(null).assertError { it.message == "Lazy value is null" }
    }

    @Test
    fun nullAfterDisposeDeliversNothing() {
        val undelivered = mutableListOf<Throwable>()
        // Collects errors RxJava could not deliver, which would otherwise go to the thread's
        // handler; the test expects none.
        RxJavaPlugins.setErrorHandler { undelivered.add(it) }
        try {
            lateinit var emitter: SingleEmitter<String>
            val observer = Single.create<String> { emitter = it }.test()
            observer.dispose()
            // A null after dispose must neither reach the observer nor end up as an undeliverable
            // error.
            EmitterConsumer(emitter).accept(null)
            observer.assertNoErrors().assertNoValues()
            assertTrue(undelivered.isEmpty())
        } finally {
            // Resets the global hook, so later tests get RxJava's default handler.
            RxJavaPlugins.reset()
        }
    }
}
