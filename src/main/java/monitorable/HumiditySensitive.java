/*
 * Base holding a humidity value and a sensor; drying is humidifying by the negated amount, so both
 * change one total.
 */
package monitorable;

import data.Sensor;

abstract class HumiditySensitive {

  private float humidity;

  protected Sensor s;

  protected HumiditySensitive(Sensor s, float humidity) {
    this.s = s;
    this.humidity = humidity;
  }

  protected float getHumidity() {
    return humidity;
  }

  protected void humidify(float h) {
    humidity += h;
  }

  protected void dry(float h) {
    humidify(-h);
  }

}
