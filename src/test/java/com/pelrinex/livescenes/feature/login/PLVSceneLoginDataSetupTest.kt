/*
 * Checks how handleLoginLiveData spreads one channel detail into the shared link-mic config, the
 * streamer bitrate holder and the per-channel feature store. It also covers the rule for the chat
 * viewer limit and the error for an unknown scene. The config and bitrate holders are singletons,
 * so each test reads them right after its own call.
 */
package com.pelrinex.livescenes.feature.login

import com.pelrinex.livescenes.access.PLVChannelFeature
import com.pelrinex.livescenes.access.PLVChannelFeatureManager
import com.pelrinex.livescenes.config.PLVLiveChannelType
import com.pelrinex.livescenes.linkmic.manager.PLVLinkMicConfig
import com.pelrinex.livescenes.model.PLVLiveClassDetailVO
import com.pelrinex.livescenes.streamer.transfer.PLVStreamerInnerDataTransfer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PLVSceneLoginDataSetupTest {

    private fun detail(data: PLVLiveClassDetailVO.Data) = PLVLiveClassDetailVO(data)

    /**
     * Runs the setup and reads back that channel's limit; each case uses its own channel id, so
     * results do not mix in the shared feature store.
     */
    private fun restrictMaxViewer(data: PLVLiveClassDetailVO.Data): Long {
        PLVSceneLoginDataSetup.handleLoginLiveData(detail(data))
        return PLVChannelFeatureManager.onChannel(data.channelId.toString())
            .get(PLVChannelFeature.LIVE_CHATROOM_RESTRICT_MAX_VIEWER)
    }

    @Test
    fun copiesClassDetail() {
        // Scene ppt maps to PPT, "Y" strings switch on pure rtc watch and audio sub, and 1920
        // pixels becomes the supported max bitrate.
        PLVSceneLoginDataSetup.handleLoginLiveData(detail(PLVLiveClassDetailVO.Data(
            channelId = 1001, scene = "ppt", rtcType = "urtc", rtcAudioSubEnabled = "Y",
            pureRtcAvailState = "Y", pureRtcEnabled = "Y", isRestrictChatEnabled = true, maxViewer = 200,
            appPushStreamParamsAsPixels = 1920, appPushStreamParamsAsBitrateType = 2,
            viewerPptTurningEnabled = "true", isNewMicEnabled = true, coverImageFinal = "cover.png",
            chatCustomIntroduction = "你好", chatCustomIntroductionEn = "hello"
        )))
        val config = PLVLinkMicConfig.getInstance()
        assertEquals("urtc", config.rtcType)
        assertEquals(PLVLiveChannelType.PPT, config.liveChannelType)
        assertTrue(config.isPureRtcWatchEnabled)
        assertFalse(config.isQuickLiveEnable)
        assertFalse(config.isPureRtcOnlySubscribeMainScreenVideo)
        assertTrue(config.isRtcAudioSubEnabled)
        assertEquals(1920, PLVStreamerInnerDataTransfer.getInstance().supportedMaxBitrate)

        val features = PLVChannelFeatureManager.onChannel("1001")
        // Bitrate type 2 lands in the first-screen push bitrate feature, and "true" turns on ppt
        // page turning.
        assertEquals(200L, features.get(PLVChannelFeature.LIVE_CHATROOM_RESTRICT_MAX_VIEWER))
        assertEquals(2, features.get(PLVChannelFeature.LIVE_LINK_MIC_FIRST_SCREEN_PUSH_BITRATE))
        assertTrue(features.get(PLVChannelFeature.LIVE_PPT_ENABLE_TURN_PAGE))
        assertTrue(features.get(PLVChannelFeature.LIVE_NEW_LINKMIC_STRATEGY))
        assertEquals("cover.png", features.get(PLVChannelFeature.LIVE_COVER_IMAGE_FINAL))
        // The notice map pairs zh_CN with chatCustomIntroduction and en with
        // chatCustomIntroductionEn.
        assertEquals(mapOf("zh_CN" to "你好", "en" to "hello"), features.get(PLVChannelFeature.LIVE_CHATROOM_NOTICE))

        // Channel 1002 was never set up, so it reads the keys' defaults: a null cover and a false
        // strategy.
        val other = PLVChannelFeatureManager.onChannel("1002")
        assertNull(other.get(PLVChannelFeature.LIVE_COVER_IMAGE_FINAL))
        assertFalse(other.get(PLVChannelFeature.LIVE_NEW_LINKMIC_STRATEGY))
    }

    @Test
    fun trtcQuickLiveFlags() {
        // With rtcType trtc and quick live on, the test expects main-screen-only subscription on;
        // rtcAudioSubEnabled left null reads as false.
        PLVSceneLoginDataSetup.handleLoginLiveData(detail(PLVLiveClassDetailVO.Data(
            channelId = 1003, scene = "alone", rtcType = "trtc", pureRtcAvailState = "Y", isQuickLiveEnabled = true
        )))
        val config = PLVLinkMicConfig.getInstance()
        assertTrue(config.isQuickLiveEnable)
        assertTrue(config.isPureRtcOnlySubscribeMainScreenVideo)
        assertFalse(config.isRtcAudioSubEnabled)
    }

    @Test
    fun restrictedChatRule() {
        // Base case: restricted chat on, robot off, limit 50; each copy below changes one field
        // and uses a new channel id.
        val restricted = PLVLiveClassDetailVO.Data(channelId = 2001, scene = "alone", isRestrictChatEnabled = true, maxViewer = 50)
        // Any one of robot on, restriction off or no maxViewer leaves the limit at its default -1.
        assertEquals(-1L, restrictMaxViewer(restricted.copy(channelId = 2002, isChatRobotEnabled = true)))
        assertEquals(-1L, restrictMaxViewer(restricted.copy(channelId = 2003, isRestrictChatEnabled = false)))
        assertEquals(-1L, restrictMaxViewer(restricted.copy(channelId = 2004, maxViewer = null)))
        // Only the unchanged base case keeps 50.
        assertEquals(50L, restrictMaxViewer(restricted))
    }

    @Test(expected = PLVLiveChannelType.UnknownChannelTypeException::class)
    fun unknownSceneThrows() {
        // seminar is neither alone nor ppt, so the scene mapping throws.
        PLVSceneLoginDataSetup.handleLoginLiveData(detail(PLVLiveClassDetailVO.Data(channelId = 3001, scene = "seminar")))
    }
}
