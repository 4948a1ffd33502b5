/*
 * Checks the dependency manager's contract: one instance per key and scope, new instances after a
 * scope is destroyed, an error for unknown keys, and the first module winning unless overridden.
 * It also covers the deprecated global-scope calls, which go through a ViewModelStore scope.
 */
package com.pelrinex.foundationsdk.component.di

import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PLVDependManagerTest {

    /**
     * Records onCleared, so the test can see that destroyScope notified it.
     */
    private class Engine : IPLVLifecycleAwareDependComponent {
        var cleared = false
        override fun onCleared() {
            cleared = true
        }
    }

    private class Car(val engine: Engine)

    private val module = PLVDependModule().apply {
        provide("engine") { Engine() }
        /**
         * car's provider asks the same scope for engine, so the car holds that scope's engine
         * instance.
         */
        provide("car") { Car(get("engine")) }
    }

    @Test
    fun scopeBuildsOnePerKeyAndScopeAndClearsOnDestroy() {
        val first = object : IPLVDependScope {}
        val second = object : IPLVDependScope {}
        // The first get builds car and, through it, engine; later gets in this scope return the
        // cached objects.
        val car = PLVDependManager.onScope(first).addModule(module).get<Car>("car")
        assertSame(car, PLVDependManager.onScope(first).get<Car>("car"))
        assertSame(car.engine, PLVDependManager.onScope(first).get<Engine>("engine"))
        // A second scope with the same module builds its own car.
        assertNotSame(car, PLVDependManager.onScope(second).addModule(module).get<Car>("car"))

        PLVDependManager.destroyScope(first)
        assertTrue(car.engine.cleared)
        // After destroy the scope starts empty, so modules must be added again, and they build new
        // objects.
        val rebuilt = PLVDependManager.onScope(first).addModule(module).get<Car>("car")
        assertNotSame(car, rebuilt)
    }

    @Test(expected = PLVDependInstanceRepo.MissingDependencyProviderException::class)
    fun unknownKeyThrows() {
        // wheel has no provider in this scope, so get throws the repo's
        // MissingDependencyProviderException.
        PLVDependManager.onScope(object : IPLVDependScope {}).addModule(module).get<Any>("wheel")
    }

    @Test
    fun addModuleKeepsAnExistingProviderUnlessOverridden() {
        val scope = object : IPLVDependScope {}
        val other = PLVDependModule().apply { provide("engine") { "other" } }
        // other's engine is ignored because module already set engine; with override true on a
        // fresh scope, the string wins.
        val manager = PLVDependManager.onScope(scope).addModule(module).addModule(other)
        assertTrue(manager.get<Any>("engine") is Engine)
        val overridden = PLVDependManager.onScope(object : IPLVDependScope {}).addModule(module).addModule(other, true)
        assertEquals("other", overridden.get<Any>("engine"))
    }

    @Suppress("DEPRECATION")
    @Test
    fun globalScopeThroughDeprecatedCalls() {
        // Clears any global scope left by another test, so globalScope is expected to throw
        // NullPointerException.
        PLVDependManager.setGlobalScope(null)
        try {
            PLVDependManager.globalScope()
            throw AssertionError("globalScope without a scope must throw")
        } catch (expected: NullPointerException) {
        }
        val store = ViewModelStore()
        // switchStore makes this store's scope global. Getting by class uses the class name as the
        // key, and the final check finds that same instance in byViewModelStore of the same store.
        PLVDependManager.switchStore(store).addModule(PLVDependModule().apply { provide(Engine::class.java.name) { Engine() } })
        val engine = PLVDependManager.get(Engine::class.java)
        assertSame(engine, PLVDependManager.onScope(PLVDependScope.byViewModelStore(store)).get<Engine>(Engine::class.java.name))
    }
}
