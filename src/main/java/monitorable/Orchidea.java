/*
 * Orchid plant type supplying constants to Plant; it lives strictly between 40 and 70, leaving 15
 * either side of its start at 55.
 */
package monitorable;

import data.Sensor;

public class Orchidea extends Plant {

  private static final float lowerBound = 40f;

  private static final float higherBound = 70f;

  private static final float initialHumidity = 55f;

  private static final float waterConsumption = 0.3f;

  /**
   * At 29 degrees Plant's coefficient becomes 21.5 plus 27 times this weight, so 48.5.
   */
  private static final float heatSensitivity = 1f;

  public Orchidea(Sensor s) {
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
    return "Orchidée standard";
  }
}
