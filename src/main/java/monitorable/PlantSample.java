/*
 * Sample carrying a reference to its plant; Plant builds it with the plant's own humidity.
 */
package monitorable;

import data.Sample;

import time.Instant;

public class PlantSample extends Sample {

  private Plant plant;

  PlantSample(float temp, float hum, Instant time, Plant plant) {
    super(temp, hum, time);
    this.plant = plant;
  }

  public Plant getPlant() {
    return plant;
  }

}
