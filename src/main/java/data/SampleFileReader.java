package data;

import java.io.IOException;
import java.util.List;

/**
 * The objects of this class read measurements that were already done, and stored in a file
 */
class SampleFileReader implements Sensor.SensorConnector {

  private List<Sample> samples;

  private int i;

  /**
   * Creates a {@code SampleFileReader} which reads measurements in the given
   * {@code filename}.
   *
   * @param filename an existing absolute or relative path file
   * @throws IOException if it was impossible to read the file
   */
  public SampleFileReader(String filename) throws IOException{
    // The whole file is read once here, and takeSample only steps through this list.
    this.samples = new SampleFileIO(filename, false).readSample();
    this.i = 0;
  }

  @Override
  public Sample takeSample() throws InterruptedException, IOException {
    if(this.i<this.samples.size()){
      return this.samples.get(this.i++); // Return the sample on the specified index, then increment this.i
    }else{
      // Sensor.takeSample treats null as the end and closes the sensor, so sampling stops after
      // the last stored sample.
      return null; // When there is no more sample, return null
    }
  }
}
