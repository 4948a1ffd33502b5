package com.pelrinex.livescenes.playback.subtitle

class PLVPlaybackSubtitleFile private constructor(
    private val subtitleTexts: List<PLVPlaybackSubtitleText>,
) {

    companion object {
        /**
         * 将 srt 内容字符串解析为字幕文件
         */
        @JvmStatic
        fun parseSrt(rawSrt: String): PLVPlaybackSubtitleFile {
            // Cues lacking start, end or text are dropped; the binary search relies on this sort
            // by start.
            val srtItems = parseSrtItems(rawSrt)
            return PLVPlaybackSubtitleFile(
                subtitleTexts = srtItems.mapNotNull {
                    val startTime = it.startTime ?: return@mapNotNull null
                    val endTime = it.endTime ?: return@mapNotNull null
                    val text = it.text ?: return@mapNotNull null
                    return@mapNotNull PLVPlaybackSubtitleText(
                        start = startTime,
                        end = endTime,
                        text = text,
                    )
                }.sortedBy { it.start }
            )
        }
    }

    /**
     * Index of the last hit, so nearby times check that cue and its neighbours before searching.
     */
    private var currentIndex = 0
    fun getSubtitleTextAtTime(time: Long): PLVPlaybackSubtitleText? {
        // 先检查当前位置及前后相邻位置，再使用二分查找
        return subtitleTexts.getOrNull(currentIndex)?.takeIf { it.isTimeInRange(time) } // 当前位置
            ?: subtitleTexts.getOrNull(currentIndex + 1)?.takeIf { it.isTimeInRange(time) }?.also { currentIndex++ } // 下一个位置
            ?: subtitleTexts.getOrNull(currentIndex - 1)?.takeIf { it.isTimeInRange(time) }?.also { currentIndex-- } // 上一个位置
            ?: subtitleTexts.binarySearch {
                when {
                    it.end < time -> -1
                    it.start > time -> 1
                    else -> 0
                }
            }.also { currentIndex = it }.let {
                // A miss gives a negative index; getOrNull then returns null and the next call
                // falls through to the search.
                subtitleTexts.getOrNull(it)
            } // 没有找到，使用二分查找
    }
}
