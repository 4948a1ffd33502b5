/*
 * Process-wide holder of the highest push bitrate; the login step fills it from
 * appPushStreamParamsAsPixels, and it starts as null.
 */
package com.pelrinex.livescenes.streamer.transfer

/**
 * 推流内部数据传递
 */
class PLVStreamerInnerDataTransfer private constructor() {

    var supportedMaxBitrate: Int? = null
        private set

    fun setSupportedMaxBitrate(bitrate: Int?) {
        supportedMaxBitrate = bitrate
    }

    companion object {
        private val instance = PLVStreamerInnerDataTransfer()

        @JvmStatic
        fun getInstance() = instance
    }
}
