/*
 * Byte multipliers in powers of 1024; GIGA_BYTES is 1,073,741,824.
 */
package net.torlevo.android.player.sdk.foundation.lang

/**
 * 文件大小单位，[scale] 为该单位的字节数
 */
enum class FileSizeUnit(val scale: Long) {
    BYTES(1L),
    KILO_BYTES(1024L),
    MEGA_BYTES(1024L * 1024),
    GIGA_BYTES(1024L * 1024 * 1024)
}
