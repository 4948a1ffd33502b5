/*
 * Hands out one ChannelFeatures per channel id, created on first use. Each ChannelFeatures maps
 * feature keys to values, and both levels lock, so threads may share them.
 */
package com.pelrinex.livescenes.access

/**
 * 按频道保存的功能值，只在内存中
 */
object PLVChannelFeatureManager {

    private val channels = mutableMapOf<String, ChannelFeatures>()

    @JvmStatic
    @Synchronized
    fun onChannel(channelId: String): ChannelFeatures = channels.getOrPut(channelId) { ChannelFeatures() }

    class ChannelFeatures {
        private val values = mutableMapOf<PLVChannelFeature<*>, Any?>()

        @Synchronized
        fun <T> set(key: PLVChannelFeature<T>, value: T) {
            values[key] = value
        }

        /**
         * Presence, not null, decides here: a key set to null returns null instead of its default.
         */
        @Synchronized
        @Suppress("UNCHECKED_CAST")
        fun <T> get(key: PLVChannelFeature<T>): T = if (key in values) values[key] as T else key.defaultValue
    }
}
