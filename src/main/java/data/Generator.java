/*
 * Writes synthetic samples to a file, one per minute, from minuteLength minutes before the current
 * whole minute up to one minute before it. Truncating to minutes aligns every timestamp on a whole
 * minute.
 */
package data;

import java.io.IOException;

import time.Instant;

/** 
 * Generates a file with generated samples
 */

public class Generator {

  public static void generateFile(String filename, final int minuteLength) throws IOException{
    // Stretch the noise over time
    final float STRETCH_COEFF = 40000.0f;
    SampleFileIO sampleIO= new SampleFileIO(filename, false);
    Instant now = Instant.now().truncatedTo(Instant.CHRONO_UNIT_MINUTES);
      for(int i=0;i<minuteLength;i++){
              // For minuteLength 3 the times are now minus 3, 2 and 1 minutes. Temperature is
              // noise times 7 plus 20. Humidity uses negated coordinates, times 25 plus 50.
              sampleIO.writeSample(new Sample(
              (float) SimplexNoise.noise(now.minus(minuteLength-i,Instant.CHRONO_UNIT_MINUTES).toEpochSecond() / STRETCH_COEFF, now.minus(minuteLength-i,Instant.CHRONO_UNIT_MINUTES).toEpochSecond() / STRETCH_COEFF) * 7f + 20, 
              (float) SimplexNoise.noise(now.minus(minuteLength-i,Instant.CHRONO_UNIT_MINUTES).toEpochSecond() / -STRETCH_COEFF, now.minus(minuteLength-i,Instant.CHRONO_UNIT_MINUTES).toEpochSecond() / -STRETCH_COEFF) * 25f + 50,
              now.minus(minuteLength-i,Instant.CHRONO_UNIT_MINUTES)
            )); 
      }
    sampleIO.close();
  }
}
