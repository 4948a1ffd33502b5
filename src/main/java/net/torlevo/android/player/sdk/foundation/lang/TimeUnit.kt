/*
 * Nanosecond multipliers; for example, 90 SECONDS is 90,000,000,000 ns, which UnitConversionTest
 * sees truncated to 1 minute.
 */
package net.torlevo.android.player.sdk.foundation.lang

/**
 * 时间单位，[scale] 为该单位的纳秒数
 */
enum class TimeUnit(val scale: Long) {
    NANO_SECONDS(1L),
    MICRO_SECONDS(1_000L),
    MILLI_SECONDS(1_000_000L),
    SECONDS(1_000_000_000L),
    MINUTES(60_000_000_000L),
    HOURS(3_600_000_000_000L),
    DAYS(86_400_000_000_000L)
}
