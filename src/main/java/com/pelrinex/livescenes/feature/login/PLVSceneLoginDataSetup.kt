/*
 * Copies channel settings from a login class-detail response into shared holders: the link-mic
 * configuration singleton, the streamer's supported bitrate, and per-channel feature values keyed
 * by the channel id. Flags derived from several fields, such as pure RTC watching, are combined
 * here before being stored. The channel type is parsed first, so an unknown scene throws before
 * anything else is written.
 */
package com.pelrinex.livescenes.feature.login

import com.pelrinex.foundationsdk.component.exts.isLiteralTrue
import com.pelrinex.livescenes.access.PLVChannelFeature
import com.pelrinex.livescenes.access.PLVChannelFeatureManager
import com.pelrinex.livescenes.config.PLVLiveChannelType
import com.pelrinex.livescenes.linkmic.manager.PLVLinkMicConfig
import com.pelrinex.livescenes.model.PLVLiveClassDetailVO
import com.pelrinex.livescenes.streamer.transfer.PLVStreamerInnerDataTransfer

object PLVSceneLoginDataSetup {

    @JvmStatic
    @Throws(PLVLiveChannelType.UnknownChannelTypeException::class)
    fun handleLoginLiveData(classDetail: PLVLiveClassDetailVO) {
        val data = classDetail.data
        val channelId = data.channelId.toString()

        // The declared UnknownChannelTypeException propagates from here, leaving the RTC config
        // and the channel features unchanged.
        val liveChannelType = PLVLiveChannelType.mapFromServerString(data.scene)
        val rtcType = data.rtcType
        val rtcAudioSubOnlyServerPayload = data.rtcAudioSubEnabled

        // 纯视频是否允许
        val pureRtcAvailState = data.pureRtcAvailState
        // 是否开启纯视频连麦
        val pureRtcLinkMicEnabled = data.pureRtcEnabled

        // 快直播
        val isQuickLiveEnabled = data.isQuickLiveEnabled
        // 限制聊天
        val isRestrictChatEnabled = data.isRestrictChatEnabled
        // 聊天机器人
        val isChatRobotEnabled = data.isChatRobotEnabled

        // 聊天限流
        val maxViewerServerPayload = data.maxViewer
        // A missing server value becomes -1L, the same value stored below when chat is not
        // restricted.
        val chatRestrictMaxViewer = maxViewerServerPayload ?: -1L

        // RTC类型为urtc或volc，且纯视频可用且开启
        // RTC类型为trtc，且纯视频可用且开启快直播
        val isPureRtcWatchEnabled = listOf("urtc", "volc").contains(rtcType) &&
                (pureRtcAvailState == "Y" && pureRtcLinkMicEnabled == "Y")
        // Example: rtcType "trtc" with state "Y" and quick live on gives true, while "urtc" always
        // gives false here and can only enable the watch flag above.
        val isPureRtcOnlySubscribeMainScreenVideo = rtcType == "trtc" &&
                (pureRtcAvailState == "Y" && isQuickLiveEnabled)
        // Only the exact string "Y" enables audio subscription; null or any other value gives
        // false.
        val isRtcAudioSubEnabledOnlyForAudio = "Y" == rtcAudioSubOnlyServerPayload

        // Each setter returns the config, so all six values are written to the one shared instance
        // in sequence.
        PLVLinkMicConfig.getInstance()
            .setRtcType(rtcType)
            .setLiveChannelType(liveChannelType)
            .setQuickLiveEnable(isQuickLiveEnabled)
            .setPureRtcWatchEnabled(isPureRtcWatchEnabled)
            .setPureRtcOnlySubscribeMainScreenVideo(isPureRtcOnlySubscribeMainScreenVideo)
            .setRtcAudioSubEnabled(isRtcAudioSubEnabledOnlyForAudio)

        // The supported bitrate is derived from the push-stream parameters read as pixels.
        PLVStreamerInnerDataTransfer.getInstance().setSupportedMaxBitrate(classDetail.data.appPushStreamParamsAsPixels)

        // Inside run, each set call stores a value under this channel's id. For example, with chat
        // restriction on, the robot off and maxViewer 200, the limit stored is 200. Turning the
        // robot on gives -1L whatever maxViewer is.
        PLVChannelFeatureManager.onChannel(channelId).run {
            // 由服务端下发的限制聊天的最大人数
            // 当前不限制聊天/开启聊天机器人，则不应当限制聊天
            val chatRoomRestrictMaxViewer = if (!isRestrictChatEnabled || isChatRobotEnabled) -1L else chatRestrictMaxViewer
            set(PLVChannelFeature.LIVE_CHATROOM_RESTRICT_MAX_VIEWER, chatRoomRestrictMaxViewer)

            // 聊天室引用回复功能
            set(PLVChannelFeature.LIVE_CHATROOM_VIEWER_QUOTE_REPLY, data.isQuoteReplyEnabled)

            // 显示排麦序号开关
            set(PLVChannelFeature.LIVE_LINK_MIC_SHOW_REQUEST_ORDER, data.isShowJoinQueueNumberEnabled)

            // 营销数据
            set(PLVChannelFeature.LIVE_PROMOTION_DATA_BEAN, data.promotionInfo)

            // 连麦首屏推流码率
            set(PLVChannelFeature.LIVE_LINK_MIC_FIRST_SCREEN_PUSH_BITRATE, classDetail.data.appPushStreamParamsAsBitrateType)

            set(PLVChannelFeature.LIVE_PPT_ENABLE_TURN_PAGE, data.viewerPptTurningEnabled.isLiteralTrue())

            set(
                PLVChannelFeature.STREAMER_ALONE_PUSH_RESOLUTION_1080,
                data.isAppPushStreamParamsRequireSupportSuperHigh
            )

            set(PLVChannelFeature.LIVE_NEW_LINKMIC_STRATEGY, data.isNewMicEnabled)

            set(PLVChannelFeature.LIVE_NEW_LINKMIC_DEFAULT_TYPE, data.defaultOpenMicLinkEnabled)

            set(PLVChannelFeature.LIVE_SHOW_VIEWER_LIST, classDetail.data.isShowOnlineViewerList)

            set(PLVChannelFeature.LIVE_CHAT_VIEWER_GROUP_ENABLE, data.isChatViewerGroupEnabled)

            set(PLVChannelFeature.LIVE_COVER_IMAGE_FINAL, data.coverImageFinal)

            set(PLVChannelFeature.LIVE_CHATROOM_NOTICE, mapOf(
                "zh_CN" to data.chatCustomIntroduction,
                "en" to data.chatCustomIntroductionEn,
            ))
        }
    }

}
