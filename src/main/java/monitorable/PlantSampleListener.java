/*
 * Callback Plant calls with a new PlantSample after each humidity update.
 */
package monitorable;

public interface PlantSampleListener {
    void sampleTaken(PlantSample ps);
}
