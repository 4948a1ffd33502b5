/*
 * Immutable file size stored as a Double count of one FileSizeUnit, created only through the
 * companion factories. Each conversion rescales value into a target unit through the ratio of the
 * two unit scales. toSuitableUnit builds on those conversions: it picks the largest of GB, MB or
 * KB whose scale the byte count reaches, otherwise it falls back to bytes.
 */
package net.torlevo.android.player.sdk.foundation.lang

/**
 * 代表一个文件大小
 *
 * @property unit FileSize 单位
 * @property value FileSize 大小, 单位由 [unit] 确定
 */
class FileSize private constructor(val unit: FileSizeUnit, val value: Double) {

    /**
     * With source scale s and target scale t, the result is value * s / t. The multiplication
     * happens before the division and everything stays in Double, so fractions are kept and
     * nothing is rounded.
     */
    fun toBytes(): Double {
        return (value * unit.scale) / FileSizeUnit.BYTES.scale
    }

    fun toGBs(): Double {
        return (value * unit.scale) / FileSizeUnit.GIGA_BYTES.scale
    }

    fun toKBs(): Double {
        return (value * unit.scale) / FileSizeUnit.KILO_BYTES.scale
    }

    fun toMBs(): Double {
        return (value * unit.scale) / FileSizeUnit.MEGA_BYTES.scale
    }

    /**
     * Thresholds are checked from the largest unit to the smallest, and the first unit whose scale
     * the byte count reaches is used. Any byte count below KILO_BYTES.scale ends up in bytes.
     */
    fun toSuitableUnit(): FileSize {
        val bytes = toBytes()
        return when {
            bytes >= FileSizeUnit.GIGA_BYTES.scale -> gigaBytes(toGBs())
            bytes >= FileSizeUnit.MEGA_BYTES.scale -> megaBytes(toMBs())
            bytes >= FileSizeUnit.KILO_BYTES.scale -> kiloBytes(toKBs())
            else -> bytes(bytes)
        }
    }

    companion object {

        /**
         * The Int and Long overloads delegate to this Double overload. Long values beyond 2^53
         * lose precision when they are widened.
         */
        @JvmStatic
        fun bytes(value: Double): FileSize {
            return FileSize(FileSizeUnit.BYTES, value)
        }

        @JvmStatic
        fun bytes(value: Int): FileSize {
            return bytes(value.toDouble())
        }

        @JvmStatic
        fun bytes(value: Long): FileSize {
            return bytes(value.toDouble())
        }

        /**
         * gibaBytes takes an Int and forwards to gigaBytes(Double). No gigaBytes overload takes an
         * Int.
         */
        @JvmStatic
        fun gibaBytes(value: Int): FileSize {
            return gigaBytes(value.toDouble())
        }

        @JvmStatic
        fun gigaBytes(value: Double): FileSize {
            return FileSize(FileSizeUnit.GIGA_BYTES, value)
        }

        @JvmStatic
        fun gigaBytes(value: Long): FileSize {
            return gigaBytes(value.toDouble())
        }

        @JvmStatic
        fun kiloBytes(value: Double): FileSize {
            return FileSize(FileSizeUnit.KILO_BYTES, value)
        }

        @JvmStatic
        fun kiloBytes(value: Int): FileSize {
            return kiloBytes(value.toDouble())
        }

        @JvmStatic
        fun kiloBytes(value: Long): FileSize {
            return kiloBytes(value.toDouble())
        }

        @JvmStatic
        fun megaBytes(value: Double): FileSize {
            return FileSize(FileSizeUnit.MEGA_BYTES, value)
        }

        @JvmStatic
        fun megaBytes(value: Int): FileSize {
            return megaBytes(value.toDouble())
        }

        @JvmStatic
        fun megaBytes(value: Long): FileSize {
            return megaBytes(value.toDouble())
        }

        /**
         * No conversion happens here, so the same size can exist in several unit forms. Comparing
         * two sizes must go through toBytes or another common unit.
         */
        @JvmStatic
        fun of(unit: FileSizeUnit, value: Double): FileSize {
            return FileSize(unit, value)
        }
    }

}
