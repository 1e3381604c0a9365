package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class JobsTest {
    @Test fun bitSetIteratesExtraLowerAndUpper() {
        val set = SnapshotIdSet(upperBits = 0b1000L, lowerBits = 0b101L, offset = 10L, extraValues = longArrayOf(2L, 5L))
        assertEquals(listOf(2L, 5L, 10L, 12L, 77L), set.toList())
    }
}
