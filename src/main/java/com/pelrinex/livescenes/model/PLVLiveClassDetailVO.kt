/*
 * Channel details as parsed data. Every field has a default, so a partial object can be built, and
 * several yes/no flags arrive as strings rather than booleans.
 */
package com.pelrinex.livescenes.model

/**
 * 频道详情
 */
data class PLVLiveClassDetailVO(val data: Data) {

    /**
     * The login test shows how the fields are read: "Y" in rtcAudioSubEnabled, pureRtcAvailState
     * and pureRtcEnabled turns flags on, viewerPptTurningEnabled uses "true", and
     * appPushStreamParamsAsPixels becomes the supported max bitrate.
     */
    data class Data(
        val channelId: Long = 0,
        val scene: String? = null,
        val rtcType: String? = null,
        val rtcAudioSubEnabled: String? = null,
        val pureRtcAvailState: String? = null,
        val pureRtcEnabled: String? = null,
        val isQuickLiveEnabled: Boolean = false,
        val isRestrictChatEnabled: Boolean = false,
        val isChatRobotEnabled: Boolean = false,
        val maxViewer: Long? = null,
        val appPushStreamParamsAsPixels: Int? = null,
        val isQuoteReplyEnabled: Boolean = false,
        val isShowJoinQueueNumberEnabled: Boolean = false,
        val promotionInfo: Any? = null,
        val appPushStreamParamsAsBitrateType: Int? = null,
        val viewerPptTurningEnabled: String? = null,
        val isAppPushStreamParamsRequireSupportSuperHigh: Boolean = false,
        val isNewMicEnabled: Boolean = false,
        val defaultOpenMicLinkEnabled: String? = null,
        val isShowOnlineViewerList: Boolean = false,
        val isChatViewerGroupEnabled: Boolean = false,
        val coverImageFinal: String? = null,
        val chatCustomIntroduction: String? = null,
        val chatCustomIntroductionEn: String? = null
    )
}
