package data;

import time.Instant;

/**
 * A sample consists of the temperature, the humidity and the moment
 * these values were measured.
 */
public class Sample {

  private float temp;

  private float hum;

  private Instant time;

  /**
   * Creates a sample with the given temperature, humidity and the moment
   * this started at. 
   *
   * @param temp the temperature of the sample
   * @param hum the humidity of the sample
   * @param time the moment this {@code Sample} started at
   */
  public Sample(float temp, float hum, Instant time) {
    // Nothing is checked here: any values and a null time are stored as given. There are no
    // setters, so a sample never changes once built.
    this.temp = temp;
    this.hum = hum;
    this.time = time;
  }

  /**
   * The temperature of the {@code Sample}.
   *
   * @return the temperature provided by the sensor
   */
  public float getTemperature() {
    return this.temp;
  }

  /**
   * The humidity of the {@code Sample}.
   *
   * @return the humidity provided by the sensor
   */
  public float getHumidity() {
    return this.hum;
  }

  /**
   * Gives the instant this {@code Sample} started at.
   *
   * @return the instant this {@code Sample} started at
   */
  public Instant getTime() {
    return this.time;
  }

}
