/*
 * Rose plant type supplying constants to Plant; it lives while humidity stays strictly between 25
 * and 80, starting at 50.
 */
package monitorable;

import data.Sensor;

public class Rose extends Plant {

  private static final float lowerBound = 25f;

  private static final float higherBound = 80f;

  private static final float initialHumidity = 50f;

  private static final float waterConsumption = 0.5f;

  /**
   * Highest heat weighting here: at 29 degrees Plant's coefficient is 21.5 plus 27 times 1.2,
   * about 53.9.
   */
  private static final float heatSensitivity = 1.2f;

  public Rose(Sensor s) {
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
    return "Rose standard";
  }
}
