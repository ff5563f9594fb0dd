package data;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import time.Instant;

/**
 * Reads and writes samples in a text file, one sample per line:
 * the time in epoch milliseconds, the temperature and the humidity, separated by commas.
 */
class SampleFileIO {

  private final String filename;

  private final boolean append;

  private BufferedWriter writer;

  /**
   * Creates a {@code SampleFileIO} for the given {@code filename}. The file is only
   * opened for writing on the first call to {@code writeSample}.
   *
   * @param filename an absolute or relative path file
   * @param append whether written samples are added at the end of an existing file
   */
  public SampleFileIO(String filename, boolean append) {
    this.filename = filename;
    this.append = append;
  }

  /**
   * Writes the given {@code Sample} on a new line of the file.
   *
   * @param s the {@code Sample} to write
   * @throws IOException if it was impossible to write in the file
   */
  public void writeSample(Sample s) throws IOException {
    if (this.writer == null) {
      this.writer = new BufferedWriter(new FileWriter(this.filename, this.append));
    }
    this.writer.write(s.getTime().toEpochMilli() + "," + s.getTemperature() + "," + s.getHumidity());
    this.writer.newLine();
  }

  /**
   * Reads every sample of the file, in the order of the file.
   *
   * @return the samples of the file
   * @throws IOException if the file can't be read or holds a line that is not a sample
   */
  public List<Sample> readSample() throws IOException {
    List<Sample> samples = new ArrayList<Sample>();
    try (BufferedReader reader = new BufferedReader(new FileReader(this.filename))) {
      String line;
      while ((line = reader.readLine()) != null) {
        String[] split = line.split(",");
        try {
          samples.add(new Sample(
                  Float.parseFloat(split[1]),
                  Float.parseFloat(split[2]),
                  new Instant(new Date(Long.parseLong(split[0])))
          ));
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
          throw new IOException("Ligne invalide dans " + this.filename + " : " + line);
        }
      }
    }
    return samples;
  }

  /**
   * Closes the file, if it was opened for writing.
   */
  public void close() throws IOException {
    if (this.writer != null) {
      this.writer.close();
    }
  }
}
