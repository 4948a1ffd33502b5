/*
 * One process-wide config whose fields only its own setter methods change. Values set for one
 * channel stay in place until the next login overwrites them.
 */
package com.pelrinex.livescenes.linkmic.manager

import com.pelrinex.livescenes.config.PLVLiveChannelType

/**
 * 连麦配置
 */
class PLVLinkMicConfig private constructor() {

    var rtcType: String? = null
        private set
    var liveChannelType: PLVLiveChannelType? = null
        private set
    var isQuickLiveEnable = false
        private set
    var isPureRtcWatchEnabled = false
        private set
    var isPureRtcOnlySubscribeMainScreenVideo = false
        private set
    var isRtcAudioSubEnabled = false
        private set

    /**
     * Each setter returns this same instance through apply, so calls chain. The property setters
     * are private, so these methods are the only way to write from outside.
     */
    fun setRtcType(rtcType: String?) = apply { this.rtcType = rtcType }

    fun setLiveChannelType(liveChannelType: PLVLiveChannelType) = apply { this.liveChannelType = liveChannelType }

    fun setQuickLiveEnable(enable: Boolean) = apply { isQuickLiveEnable = enable }

    fun setPureRtcWatchEnabled(enabled: Boolean) = apply { isPureRtcWatchEnabled = enabled }

    fun setPureRtcOnlySubscribeMainScreenVideo(only: Boolean) = apply { isPureRtcOnlySubscribeMainScreenVideo = only }

    fun setRtcAudioSubEnabled(enabled: Boolean) = apply { isRtcAudioSubEnabled = enabled }

    companion object {
        /**
         * Created eagerly with the companion; every caller shares this object.
         */
        private val instance = PLVLinkMicConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
