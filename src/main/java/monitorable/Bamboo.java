/*
 * Bamboo plant type supplying fixed constants to Plant, which marks it dead once its humidity
 * leaves the open range 40 to 95.
 */
package monitorable;

import data.Sensor;

public class Bamboo extends Plant {

  private static final float lowerBound = 40f;

  private static final float higherBound = 95f;

  private static final float initialHumidity = 60f;

  private static final float waterConsumption = 0.7f;

  /**
   * Zero removes the extra drying Plant adds above 20 degrees, so only the linear temperature term
   * counts.
   */
  private static final float heatSensitivity = 0f;

  public Bamboo(Sensor s) {
    super(s, initialHumidity);
  }

  @Override
  public float getLowerBound() {
    return lowerBound;
  }

  @Override
  public float getHigherBound() {
    return higherBound;
  }

  @Override
  protected float waterConsumption() {
    return waterConsumption;
  }

  @Override
  protected float heatSensitivity() {
    return heatSensitivity;
  }
  
  @Override
  public String name() {
    return "Bambou standard";
  }
}
