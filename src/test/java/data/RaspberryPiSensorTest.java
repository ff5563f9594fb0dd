package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

import time.Instant;

public class RaspberryPiSensorTest {

  @Test
  public void readsTheDeviceCommand() throws Exception {
    // The pom puts stubs/ first on the PATH and sets DHT22_TEMPERATURE=21.3, DHT22_HUMIDITY=45.0
    Instant before = Instant.now();
    Sample s = new Sensor(new RaspberryPiSensor()).takeSample();
    assertEquals(21.3f, s.getTemperature(), 1e-4);
    assertEquals(45.0f, s.getHumidity(), 1e-4);
    assertTrue(!s.getTime().isBefore(before) && !s.getTime().isAfter(Instant.now()));
  }

  @Test(expected = IOException.class)
  public void failedReadingThrowsIOException() throws Exception {
    // What the device command prints when the DHT22 can't be read
    RaspberryPiSensor.parse("Failed to get reading. Try again!\n");
  }
}
