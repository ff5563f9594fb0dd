package data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import time.Instant;

/**
 * Allows the Raspberry Pi to use its own DHT22 temperature and humidity sensor
 */
class RaspberryPiSensor implements Sensor.SensorConnector {

  /**
   * The command to execute to use the sensor of the Raspberry Pi
   */
  private static final String SENSOR_COMMAND = "AdafruitDHT.py 2302 4";

  @Override
  public Sample takeSample() throws InterruptedException, IOException {
    // Run the command to get live samples
    Process p = Runtime.getRuntime().exec(SENSOR_COMMAND);

    // Read the result
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    int c;
    InputStream in = p.getInputStream();
    // Stdout is read to its end before waiting, and stderr is appended after it, so parse sees
    // both streams together.
    while ((c = in.read()) != -1) {
      bout.write(c);
    }
    in = p.getErrorStream();
    while ((c = in.read()) != -1) {
      bout.write(c);
    }
    p.waitFor();

    return parse(new String(bout.toByteArray()));
  }

  static Sample parse(String string) throws IOException {
    // For output such as "x=21.3* y=45.0%", this yields 21.3 and 45.0. A missing '=', '*' or '%',
    // as in the output of a failed reading, throws an IOException. The time is taken after the
    // command has finished.
    String[] split = string.split("=");
    try {
      return new Sample(
              Float.parseFloat(split[1].substring(0, split[1].indexOf('*'))),
              Float.parseFloat(split[2].substring(0, split[2].indexOf('%'))),
              Instant.now()
      );
    } catch (IndexOutOfBoundsException | NumberFormatException e) {
      throw new IOException("Lecture du capteur impossible : " + string.trim());
    }
  }

}
