/*
 * Replays three samples from a temporary file to a rose and checks the humidity it reports, the
 * effect of watering, its death and its report text.
 */
package monitorable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import data.Sensor;

public class PlantTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void roseDriesIsWateredAndDies() throws Exception {
    File file = folder.newFile("samples.csv");
    long t = 1700000000000L;
    // Two samples one minute apart at 20 °C, then one a day later at 40 °C.
    Files.write(file.toPath(), (t + ",20.0,50.0\n" + (t + 60000) + ",20.0,50.0\n"
            + (t + 60000 + 86400000) + ",40.0,50.0\n").getBytes());
    Sensor sensor = Sensor.getSampleReaderSensor(file.getPath());
    Rose rose = new Rose(sensor);
    List<PlantSample> received = new ArrayList<PlantSample>();
    // An array so the listener lambda can store values while the variable stays effectively final.
    float[] watered = new float[2];
    CountDownLatch latch = new CountDownLatch(3);
    rose.addListener(ps -> {
      if (received.isEmpty()) {
        watered[0] = rose.getHumidity();
        rose.water(5);
        watered[1] = rose.getHumidity();
        // Added while the sampling thread goes through the rose's listeners: it gets the last sample
        rose.addListener(last -> latch.countDown());
      }
      received.add(ps);
      latch.countDown();
    });
    sensor.start();
    // A bounded wait, so a missing sample fails the test instead of hanging it.
    assertTrue(latch.await(10, TimeUnit.SECONDS));

    // 12.5 × 60 × 8.3333e-5 × 0.5 ≈ 0.03125, so the first humidity expected is about 49.96875.
    assertEquals(50 - 12.5f * 60 * 8.3333e-5f * 0.5f, received.get(0).getHumidity(), 1e-4);
    // water(5) must raise the humidity by exactly 1.
    assertEquals(1f, watered[1] - watered[0], 1e-4);
    assertFalse(rose.isAlive());
    assertSame(rose, received.get(1).getPlant());
    assertTrue(rose.toString().contains("Alive ? false"));
  }
}
