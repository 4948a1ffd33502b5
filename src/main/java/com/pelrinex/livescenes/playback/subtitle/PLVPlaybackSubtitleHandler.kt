/*
 * Loads the published subtitle tracks of a playback and answers which lines of the selected tracks
 * show at a given time. updateSubtitles resets the state, then downloads and parses each track's
 * SRT file in its own child coroutine and stores it by VO. setSelectSubtitles chooses the tracks,
 * and getSubtitleAtTime looks each one up in that map.
 */
package com.pelrinex.livescenes.playback.subtitle

import com.pelrinex.foundationsdk.component.coroutine.PLVGlobalScope
import com.pelrinex.foundationsdk.log.PLVCommonLog
import com.pelrinex.foundationsdk.net.api.api_common_network_request
import com.pelrinex.livescenes.playback.subtitle.vo.PLVPlaybackSubtitleVO
import com.pelrinex.livescenes.playback.video.PLVPlaybackVideoViewListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PLVPlaybackSubtitleHandler(
    private val playbackListener: PLVPlaybackVideoViewListener,
) {

    private var updateJob: Job? = null

    /**
     * 所有字幕
     */
    val allSubtitles = mutableListOf<PLVPlaybackSubtitleVO>()

    /**
     * 字幕 VO 对应的字幕文件
     */
    private val subtitleFilesByVo = mutableMapOf<PLVPlaybackSubtitleVO, PLVPlaybackSubtitleFile>()

    /**
     * 当前已选择的字幕
     */
    val selectSubtitles = mutableListOf<PLVPlaybackSubtitleVO>()

    /**
     * 更新字幕文件信息
     */
    fun updateSubtitles(subtitleData: List<PLVPlaybackSubtitleVO>?) {
        // Cancelling the previous job cancels its child downloads as well, since they were
        // launched in its scope.
        updateJob?.cancel()
        allSubtitles.clear()
        subtitleFilesByVo.clear()
        updateJob = PLVGlobalScope.launch {
            subtitleData?.filter { it.isPublished() }?.forEach { subtitle ->
                allSubtitles.add(subtitle)
                // A track with no URL or a failed download gets no file, so getSubtitleAtTime
                // returns null for it.
                launch {
                    val srtUrl = subtitle.srtUrl ?: return@launch
                    val srtContent = try {
                        withContext(Dispatchers.IO) {
                            api_common_network_request.get(srtUrl).string()
                        }
                    } catch (throwable: Throwable) {
                        PLVCommonLog.exception(throwable)
                        return@launch
                    }
                    subtitleFilesByVo[subtitle] = PLVPlaybackSubtitleFile.parseSrt(srtContent)
                }
            }
            // Runs once the loop has launched the downloads, without waiting for them, so a
            // selected track gives null text until its file is stored.
            playbackListener.onSubtitleSettingListener?.onSubtitleUpdated(allSubtitles)
        }
    }

    /**
     * 更新当前字幕选择信息
     */
    fun setSelectSubtitles(subtitles: List<PLVPlaybackSubtitleVO>) {
        this.selectSubtitles.clear()
        this.selectSubtitles.addAll(subtitles)
    }

    /**
     * 获取当前时间的字幕
     */
    fun getSubtitleAtTime(timeMs: Long): List<String?> {
        // Returns one entry per selected track, in selection order; the map lookup depends on the
        // VO being equal to one from the published list.
        return selectSubtitles.map { subtitle ->
            subtitleFilesByVo[subtitle]?.getSubtitleTextAtTime(timeMs)?.text
        }
    }

}
