/*
 * Checks three things: a chart of two minute-precision data sets saves a PNG of the requested
 * size, a zero size is refused with IllegalArgumentException, and a minute-precision data set
 * refuses a second point in the same minute.
 */
package chart;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChartTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void savesPngOfRequestedSize() throws Exception {
    DataSet temperature = new DataSet("Température", DataSet.PRECISION_MINUTES);
    DataSet humidity = new DataSet("Humidité", DataSet.PRECISION_MINUTES);
    for (int i = 0; i < 5; i++) {
      // Points at 0, 60000, …, 240000 ms each fall in their own minute, so none is refused.
      temperature.addPoint(new Date(i * 60000L), 20 + i);
      humidity.addPoint(new Date(i * 60000L), 50 - i);
    }
    Chart chart = new Chart("Plantes", temperature);
    chart.addDataSet(humidity);
    chart.setXAxisLabel("Temps");
    chart.setYAxisLabel("Valeur");
    File png = new File(folder.getRoot(), "chart.png");
    chart.saveChartAsPNG(png.getPath(), 640, 480);
    // Reading the file back checks the real pixel size of the written PNG.
    BufferedImage image = ImageIO.read(png);
    assertEquals(640, image.getWidth());
    assertEquals(480, image.getHeight());
  }

  @Test(expected = IllegalArgumentException.class)
  public void zeroSizeThrows() throws Exception {
    DataSet data = new DataSet("Température", DataSet.PRECISION_MINUTES);
    data.addPoint(new Date(60000), 20);
    new Chart("Plantes", data).saveChartAsPNG(new File(folder.getRoot(), "chart.png").getPath(), 0, 0);
  }

  @Test(expected = IllegalArgumentException.class)
  public void pointInSamePeriodThrows() {
    DataSet data = new DataSet("Température", DataSet.PRECISION_MINUTES);
    data.addPoint(new Date(60000), 20);
    // 90000 ms is one and a half minutes, the same minute as 60000, so this second point throws.
    data.addPoint(new Date(90000), 21);
  }
}
