/*
 * Carries the app's subtitle callback; the playback subtitle test expects onSubtitleUpdated to
 * receive the selected subtitles after the handler updates.
 */
package com.pelrinex.livescenes.playback.video

import com.pelrinex.livescenes.playback.subtitle.vo.PLVPlaybackSubtitleVO

/**
 * 回放播放器的监听，持有应用设置的字幕监听
 */
class PLVPlaybackVideoViewListener {

    var onSubtitleSettingListener: OnSubtitleSettingListener? = null

    interface OnSubtitleSettingListener {
        fun onSubtitleUpdated(subtitles: List<PLVPlaybackSubtitleVO>)
    }
}
