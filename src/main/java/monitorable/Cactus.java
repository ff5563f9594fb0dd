/*
 * Cactus plant type supplying fixed constants to Plant; starting at 50, it dies once humidity
 * reaches 20 or 90.
 */
package monitorable;

import data.Sensor;

public class Cactus extends Plant {

  private static final float lowerBound = 20f;

  private static final float higherBound = 90f;

  private static final float initialHumidity = 50f;

  /**
   * Lowest drying multiplier among these plants, so each second removes a fifth of the base loss.
   */
  private static final float waterConsumption = 0.2f;

  private static final float heatSensitivity = 0.2f;

  public Cactus(Sensor s) {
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
    return "Cactus standard";
  }
}
