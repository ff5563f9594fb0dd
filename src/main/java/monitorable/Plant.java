package monitorable;

import data.Sample;
import data.SampleListener;
import data.Sensor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import time.Instant;

/*
    Ceci n'est pas une super classe ! Cette classe n'a pas pour but de permettre l'extension, mais seulement de
    regrouper les propriétés communes et de définir les sous-types de la plante. Chaque type de plante 
    est représenté par une classe non abstraite.
 */
public abstract class Plant extends HumiditySensitive {

  static Class<?>[] subclasses = {Bamboo.class, Cactus.class, Orchidea.class, Rose.class};

  private Plant self;

  private boolean alive;

  private static final float WATER_UNITS_PER_PERCENT = 5f;

  private List<PlantSampleListener> listeners;

  public Plant(Sensor s, float h) {
    super(s, h);
    this.listeners = new CopyOnWriteArrayList<PlantSampleListener>();
    this.alive = true;
    this.self = this;
    // Every plant adds its own listener to the sensor, so its humidity only changes while that
    // sensor is sampling.
    s.addListener(new temperatureListener()); 
  }

  public abstract float getLowerBound();

  public abstract float getHigherBound();
  
  public abstract String name();

  /**
   * Cinq unités d'eau représentent une humidité de 1%
   *
   * @param qty la quantité d'eau donnée à la plante
   */
  public void water(int qty) {
    // Float division keeps fractions, so 3 units add 0.6%.
    humidify(qty / WATER_UNITS_PER_PERCENT);
  }

  public void addListener(PlantSampleListener listener) {
    listeners.add(listener);
  }

  public boolean isAlive() {
    return alive;
  }

  /*
        Une plante pourrait avoir une influence différente sur l'humidité
        (perte d'eau en fonction de la température, sensibilité à la chaleur).
     */
  protected abstract float waterConsumption();

  protected abstract float heatSensitivity();

  private class temperatureListener implements SampleListener {

    Instant previous;

    private final float TEMP_THRESHOLD = 7.5F;

    private final float DRYING_PER_SECOND = 8.3333e-05F;

    @Override
    public void sampleTaken(Sample sample) {

    float temperature = sample.getTemperature();
    if (!alive) {
        return; // Une plante morte est une plante morte..
    }

    // Le premier sample nous permet d'avoir une instance de départ, on ne peut pas calculer l'eau consommée
    // depuis le lancement du projet
    if (previous == null || previous.isAfter(sample.getTime())) {
        // A sample older than the last one restarts the baseline instead of giving a negative
        // delay.
        previous = sample.getTime();
        return;
    }

    // A 7.5°C, aucune eau n'est consommée
    // Au-dessus de cette température, plus elle est élevée, plus l'eau est consommée
    long delay = sample.getTime().minus((int)previous.toEpochSecond(), Instant.CHRONO_UNIT_SECONDS).toEpochSecond();

    // At 20°C the coefficient is 12.5. Below 7.5°C it turns negative, and dry then adds humidity.
    dry(getTempCoeff(temperature) * delay * DRYING_PER_SECOND * waterConsumption());

    // The bounds are strict, so reaching either one kills the plant. Alive is never set back to
    // true.
    alive = getHumidity() > getLowerBound() && getHumidity() < getHigherBound();
    previous = sample.getTime();
   
   // notifie les listeners
    for (PlantSampleListener psl : listeners) {
        // Listeners get the plant's humidity rather than the sensor's, and they also get the
        // sample that killed the plant.
        psl.sampleTaken(new PlantSample(sample.getTemperature(), getHumidity(), sample.getTime(),self));
    }
   
  }

  private float getTempCoeff(float temperature) {
    // Keeping the power term above 20°C avoids calling Math.pow on a negative base, which returns
    // NaN.
    if (temperature <= 20) {
        return temperature - TEMP_THRESHOLD;
    }
    // Plus la température s'éloigne de 20°C, plus la plante se dégrade.
    // Une plante mourra plus facilement par la chaleur que par le froid
    // (l'humidité est également consommée plus vite par unité de temps)
    return (temperature - TEMP_THRESHOLD) + (float) Math.pow((temperature - 20f), 1.5) * heatSensitivity();
  }

}
  @Override
  public String toString(){
    return name() + "\n" + "\tAlive ? " + isAlive() + "\n"
                + "\t" + "Humidity : " + getHumidity() + "\n"
                + "\t" + "Humidity range : [" +getLowerBound() + ", " + getHigherBound() + "]\n";
  }

}
