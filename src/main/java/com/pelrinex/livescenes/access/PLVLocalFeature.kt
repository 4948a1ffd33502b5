/*
 * Stores app-local feature values through property delegation, so that reading or assigning a
 * companion property goes through a key-value store kept in one private file. Each delegate
 * records the property name and only then touches its lazily built store, which uses that name as
 * its key. Reads fall back to the default passed to localFeature when the store returns null.
 */
package com.pelrinex.livescenes.access

import com.pelrinex.foundationsdk.component.kv.PLVAutoSaveKV
import java.lang.reflect.Type
import kotlin.reflect.KProperty

internal class PLVLocalFeature<T> private constructor(private val defaultValue: T, type: Type) {
    // Taken from the delegated property's name on each access; used as the storage key
    private lateinit var keyName: String

    /**
     * Built on first access with whatever keyName holds then, so getValue and setValue must assign
     * keyName before reading kv.
     */
    private val kv by lazy {
        object : PLVAutoSaveKV(PRIVATE_FILE_NAME, keyName, type) {}
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        keyName = property.name
        kv.set(value)
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        keyName = property.name
        return kv.get() ?: defaultValue
    }

    companion object {
        private const val PRIVATE_FILE_NAME = "plv_local_feature"

        /**
         * The reified type supplies the stored value's class, so the default's type decides how
         * the value is handled.
         */
        private inline fun <reified T : Any> localFeature(defaultValue: T) = PLVLocalFeature(defaultValue, T::class.java)

        /**
         * JvmName fixes the getter and setter names that Java callers see.
         */
        @JvmStatic
        @get:JvmName("getLiveWatchVideoSpeed")
        @set:JvmName("setLiveWatchVideoSpeed")
        var LIVE_WATCH_VIDEO_SPEED by localFeature(1f)

        @JvmStatic
        @get:JvmName("isStreamerScreenShareFloatWindowV2")
        @set:JvmName("setStreamerScreenShareFloatWindowV2")
        var STREAMER_SCREEN_SHARE_FLOAT_WINDOW_V2 by localFeature(true)
    }
}
