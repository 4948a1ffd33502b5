/*
 * Parses SRT text into timed subtitle entries and finds the entry shown at a playback time.
 * parseSrt runs the line-by-line parser, keeps only items that have start, end and text, and sorts
 * them by start. getSubtitleTextAtTime keeps a cursor into that list between calls, so steady
 * playback is answered from the current or an adjacent entry before it falls back to binary
 * search.
 */
package com.pelrinex.livescenes.playback.subtitle

import com.pelrinex.foundationsdk.utils.PLVTimeUnit

class PLVPlaybackSubtitleFile private constructor(
    private val subtitleTexts: List<PLVPlaybackSubtitleText>,
) {

    companion object {
        /**
         * 将 srt 内容字符串解析为字幕文件
         */
        @JvmStatic
        fun parseSrt(rawSrt: String): PLVPlaybackSubtitleFile {
            val srtItems = parseSrtItems(rawSrt)
            // Sorting by start is what the binary search in getSubtitleTextAtTime relies on.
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
     * Set to a negative value when the binary search misses, so the next call skips the neighbour
     * checks and searches again.
     */
    private var currentIndex = 0
    fun getSubtitleTextAtTime(time: Long): PLVPlaybackSubtitleText? {
        // 先检查当前位置及前后相邻位置，再使用二分查找
        return subtitleTexts.getOrNull(currentIndex)?.takeIf { it.isTimeInRange(time) } // 当前位置
            ?: subtitleTexts.getOrNull(currentIndex + 1)?.takeIf { it.isTimeInRange(time) }?.also { currentIndex++ } // 下一个位置
            ?: subtitleTexts.getOrNull(currentIndex - 1)?.takeIf { it.isTimeInRange(time) }?.also { currentIndex-- } // 上一个位置
            ?: subtitleTexts.binarySearch {
                // A time equal to an entry's start or end counts as a match; on a miss
                // binarySearch returns a negative value and getOrNull gives null.
                when {
                    it.end < time -> -1
                    it.start > time -> 1
                    else -> 0
                }
            }.also { currentIndex = it }.let {
                subtitleTexts.getOrNull(it)
            } // 没有找到，使用二分查找
    }
}

/**
 * 匹配时间范围的正则, 格式: hh:mm:ss,aaa --> hh:mm:ss,bbb
 */
private val TIME_RANGE_REGEX = Regex("(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})\\s*-->\\s*(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})")

/**
 * 解析 SRT 字幕字符串
 */
internal fun parseSrtItems(srt: String): List<SrtItem> {
    val resultItems = mutableListOf<SrtItem>()
    var currentItem = SrtItem()
    srt.lines().forEach { line ->
        // 当行读取下标
        if (currentItem.index == null) {
            // A non-integer line, such as an extra blank line between blocks, leaves index null
            // and is skipped.
            currentItem.index = line.trim().toIntOrNull()
            return@forEach
        }
        // 读取开始、结束时间
        if (currentItem.startTime == null) {
            parseTimeRange(currentItem, line.trim())
            return@forEach
        }
        // 读取字幕内容
        if (line.isNotBlank()) {
            if (currentItem.text == null) {
                currentItem.text = line
            } else {
                currentItem.text += "\n$line"
            }
        } else {
            // 开启新的一组字幕
            resultItems.add(currentItem)
            currentItem = SrtItem()
        }
    }
    // 有可能最后一组字幕没有回空，所以需要把它加进去
    if (currentItem.index != null && resultItems.lastOrNull() !== currentItem) {
        resultItems.add(currentItem)
    }
    return resultItems
}

/**
 * 解析时间范围
 */
private fun parseTimeRange(item: SrtItem, line: String) {
    // The whole trimmed line must match, and a comma or a dot may come before the milliseconds.
    TIME_RANGE_REGEX.matchEntire(line)?.run {
        val (s, ms, ss, mss, e, me, es, mes) = destructured
        item.startTime = PLVTimeUnit.hours(s.toLong()).toMillis() + PLVTimeUnit.minutes(ms.toLong()).toMillis() + PLVTimeUnit.seconds(ss.toLong()).toMillis() + mss.toLong()
        item.endTime = PLVTimeUnit.hours(e.toLong()).toMillis() + PLVTimeUnit.minutes(me.toLong()).toMillis() + PLVTimeUnit.seconds(es.toLong()).toMillis() + mes.toLong()
    }
}
