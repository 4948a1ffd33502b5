/*
 * Checks that Duration conversions truncate toward zero and that FileSize converts in base 1024.
 * It also checks that toSuitableUnit picks the largest unit whose value is at least 1.
 */
package net.torlevo.android.player.sdk.foundation.lang

import org.junit.Assert.assertEquals
import org.junit.Test

class UnitConversionTest {

    @Test
    fun durationConvertsAndTruncates() {
        assertEquals(90_000L, Duration.seconds(90).toMillis())
        assertEquals(7_200_000_000_000L, Duration.hours(2).toNanos())
        assertEquals(2L, Duration.days(2).toDays())
        assertEquals(48L, Duration.days(2).toHours())
        // 90 s is 1.5 min, truncated to 1; 999 ms is 0 s.
        assertEquals(1L, Duration.seconds(90).toMinutes())
        assertEquals(0L, Duration.millis(999).toSeconds())
        // 1,500,000 µs is 1,500,000,000 ns, which is 1500 ms.
        assertEquals(1_500L, Duration.of(TimeUnit.MICRO_SECONDS, 1_500_000).toMillis())
    }

    @Test
    fun fileSizeConvertsAndPicksUnit() {
        assertEquals(2.0, FileSize.bytes(2048).toKBs(), 0.0)
        // 1536 MB / 1024 = 1.5 GB.
        assertEquals(1.5, FileSize.megaBytes(1536).toGBs(), 0.0)
        assertEquals(1024.0 * 1024 * 1024, FileSize.gibaBytes(1).toBytes(), 0.0)

        // 1023 bytes stays in bytes; 1024 bytes is exactly 1 KB, the switch point.
        assertEquals(FileSizeUnit.BYTES, FileSize.bytes(1023).toSuitableUnit().unit)
        val kilo = FileSize.bytes(1024).toSuitableUnit()
        assertEquals(FileSizeUnit.KILO_BYTES, kilo.unit)
        assertEquals(1.0, kilo.value, 0.0)
        assertEquals(FileSizeUnit.MEGA_BYTES, FileSize.kiloBytes(1024).toSuitableUnit().unit)
        // 2048 MB moves up to GIGA_BYTES with a value of 2.0.
        val giga = FileSize.megaBytes(2048).toSuitableUnit()
        assertEquals(FileSizeUnit.GIGA_BYTES, giga.unit)
        assertEquals(2.0, giga.value, 0.0)
    }
}
