/*
 * Checks that Instant's plus, minus and truncatedTo match plain millisecond arithmetic for each
 * unit from milliseconds to weeks, and that one second's shift orders instants.
 */
package time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class InstantTest {

  /**
   * Indexed by the unit constants, so they must run consecutively from milliseconds.
   */
  private static final long[] MILLIS = {1, 1000, 60000, 3600000, 86400000, 604800000};

  @Test
  public void arithmeticPerUnit() {
    Instant instant = new Instant(new Date(1234567890123L));
    for (int unit = Instant.CHRONO_UNIT_MILLIS; unit <= Instant.CHRONO_UNIT_WEEKS; unit++) {
      assertEquals(1234567890123L - 30 * MILLIS[unit], instant.minus(30, unit).toEpochMilli());
      assertEquals(1234567890123L + 30 * MILLIS[unit], instant.plus(30, unit).toEpochMilli());
      // For seconds, 1234567890123 / 1000 × 1000 = 1234567890000.
      assertEquals(1234567890123L / MILLIS[unit] * MILLIS[unit], instant.truncatedTo(unit).toEpochMilli());
    }
    assertTrue(instant.minus(1, Instant.CHRONO_UNIT_SECONDS).isBefore(instant));
    assertTrue(instant.plus(1, Instant.CHRONO_UNIT_SECONDS).isAfter(instant));
  }
}
