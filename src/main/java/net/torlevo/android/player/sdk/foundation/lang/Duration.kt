/*
 * Immutable time span stored as a count of one TimeUnit. Instances come only from the companion
 * factories because the constructor is private. Each toX method converts the span to the target
 * unit: it multiplies value by the ratio of the source unit's scale to the target unit's scale,
 * computes this in Double, and truncates toward zero with toLong.
 */
package net.torlevo.android.player.sdk.foundation.lang

/**
 * 代表一个时间段
 *
 * @property unit 时间段单位, 用于限定 [value] 属性的具体意义
 * @property value 时间段值, 和 [unit] 一起限定时间段为 [value] 个 [unit]
 */
class Duration private constructor(val unit: TimeUnit, val value: Long) {

    /**
     * The scale ratio is divided first and then multiplied by value, all in Double. For example, a
     * source scale of 3, a target scale of 2 and a value of 5 give 1.5 * 5 = 7.5, which is
     * truncated to 7. Values beyond 2^53 lose precision, and results outside the Long range
     * saturate at Long.MAX_VALUE or Long.MIN_VALUE.
     */
    fun toDays() = (unit.scale.toDouble() / TimeUnit.DAYS.scale * value.toDouble()).toLong()

    fun toHours() = (unit.scale.toDouble() / TimeUnit.HOURS.scale * value.toDouble()).toLong()

    fun toMicros() = (unit.scale.toDouble() / TimeUnit.MICRO_SECONDS.scale * value.toDouble()).toLong()

    fun toMillis() = (unit.scale.toDouble() / TimeUnit.MILLI_SECONDS.scale * value.toDouble()).toLong()

    fun toMinutes() = (unit.scale.toDouble() / TimeUnit.MINUTES.scale * value.toDouble()).toLong()

    fun toNanos() = (unit.scale.toDouble() / TimeUnit.NANO_SECONDS.scale * value.toDouble()).toLong()

    fun toSeconds() = (unit.scale.toDouble() / TimeUnit.SECONDS.scale * value.toDouble()).toLong()

    companion object {

        // Int overloads widen to Long so callers can pass either primitive. No factory checks its
        // input, so zero or negative spans are kept exactly as given.
        @JvmStatic
        fun days(value: Int): Duration {
            return Duration(TimeUnit.DAYS, value.toLong())
        }

        @JvmStatic
        fun days(value: Long): Duration {
            return Duration(TimeUnit.DAYS, value)
        }

        @JvmStatic
        fun hours(value: Int): Duration {
            return Duration(TimeUnit.HOURS, value.toLong())
        }

        @JvmStatic
        fun hours(value: Long): Duration {
            return Duration(TimeUnit.HOURS, value)
        }

        @JvmStatic
        fun micros(value: Int): Duration {
            return Duration(TimeUnit.MICRO_SECONDS, value.toLong())
        }

        @JvmStatic
        fun micros(value: Long): Duration {
            return Duration(TimeUnit.MICRO_SECONDS, value)
        }

        @JvmStatic
        fun millis(value: Int): Duration {
            return Duration(TimeUnit.MILLI_SECONDS, value.toLong())
        }

        @JvmStatic
        fun millis(value: Long): Duration {
            return Duration(TimeUnit.MILLI_SECONDS, value)
        }

        @JvmStatic
        fun minutes(value: Int): Duration {
            return Duration(TimeUnit.MINUTES, value.toLong())
        }

        @JvmStatic
        fun minutes(value: Long): Duration {
            return Duration(TimeUnit.MINUTES, value)
        }

        @JvmStatic
        fun nanos(value: Int): Duration {
            return Duration(TimeUnit.NANO_SECONDS, value.toLong())
        }

        @JvmStatic
        fun nanos(value: Long): Duration {
            return Duration(TimeUnit.NANO_SECONDS, value)
        }

        // of accepts any unit directly. The named factories are shorthands that fix the unit and
        // forward to the same private constructor.
        @JvmStatic
        fun of(
            unit: TimeUnit,
            value: Long
        ): Duration {
            return Duration(unit, value)
        }

        @JvmStatic
        fun seconds(value: Int): Duration {
            return Duration(TimeUnit.SECONDS, value.toLong())
        }

        @JvmStatic
        fun seconds(value: Long): Duration {
            return Duration(TimeUnit.SECONDS, value)
        }

    }

}
