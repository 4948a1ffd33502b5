package com.pelrinex.socket.event

/**
 * Socket 事件的基类
 */
abstract class PLVBaseEvent {

    /**
     * 监听的事件名
     */
    abstract fun getListenEvent(): String

    /**
     * 事件类型
     */
    abstract fun getEVENT(): String
}
