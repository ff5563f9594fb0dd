package data;

/**
 * The objects implementing this interface are being notified 
 * by {@code Sensor} objects when a 
 * temperature and a humidity have just been measured.
 */
public interface SampleListener {

  /**
   * Notifies this {@code SampleListener} that a new {@code Sample}
   * has just been taken.
   * This method should block as little time as possible and shouldn't be overriden
   * to perform heavy operations, since it is blocking the notification. 
   *
   * @param current the {@code Sample} that has been taken just before this method
   * is called
   */
  public abstract void sampleTaken(Sample current);

}
