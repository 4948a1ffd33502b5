/*
 * Typed keys for per-channel settings. Each key carries its value type and a default, and
 * PLVChannelFeatureManager stores values against the key object itself.
 */
package com.pelrinex.livescenes.access

/**
 * 频道功能的 key，[defaultValue] 为未设置时的值
 */
class PLVChannelFeature<T> private constructor(val defaultValue: T) {

    /**
     * The private constructor makes these fields the only keys; they compare by identity, since
     * the class does not override equals.
     */
    companion object {
        /**
         * Default -1; PLVSceneLoginDataSetupTest expects it to stay -1 unless restricted chat is
         * on, the chat robot is off and maxViewer is set.
         */
        @JvmField val LIVE_CHATROOM_RESTRICT_MAX_VIEWER = PLVChannelFeature(-1L)
        @JvmField val LIVE_CHATROOM_VIEWER_QUOTE_REPLY = PLVChannelFeature(false)
        @JvmField val LIVE_LINK_MIC_SHOW_REQUEST_ORDER = PLVChannelFeature(false)
        @JvmField val LIVE_PROMOTION_DATA_BEAN = PLVChannelFeature<Any?>(null)
        /**
         * The login test expects appPushStreamParamsAsBitrateType to land here; null is the
         * default.
         */
        @JvmField val LIVE_LINK_MIC_FIRST_SCREEN_PUSH_BITRATE = PLVChannelFeature<Int?>(null)
        @JvmField val LIVE_PPT_ENABLE_TURN_PAGE = PLVChannelFeature(false)
        @JvmField val STREAMER_ALONE_PUSH_RESOLUTION_1080 = PLVChannelFeature(false)
        @JvmField val LIVE_NEW_LINKMIC_STRATEGY = PLVChannelFeature(false)
        @JvmField val LIVE_NEW_LINKMIC_DEFAULT_TYPE = PLVChannelFeature<String?>(null)
        @JvmField val LIVE_SHOW_VIEWER_LIST = PLVChannelFeature(false)
        @JvmField val LIVE_CHAT_VIEWER_GROUP_ENABLE = PLVChannelFeature(false)
        @JvmField val LIVE_COVER_IMAGE_FINAL = PLVChannelFeature<String?>(null)
        /**
         * The login test expects keys zh_CN and en, filled from chatCustomIntroduction and
         * chatCustomIntroductionEn.
         */
        @JvmField val LIVE_CHATROOM_NOTICE = PLVChannelFeature<Map<String, String?>>(emptyMap())
    }
}
