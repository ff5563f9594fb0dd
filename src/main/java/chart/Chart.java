package chart;

import java.io.File;
import java.io.IOException;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * A class to generate charts.
 */
public class Chart {

  private final TimeSeriesCollection dataset;

  private final String title;

  private String xAxisLabel;

  private String yAxisLabel;

  /**
   * Creates a chart having the {@code title} and making use of the given {@code data}.
   *
   * @param title the title of the chart
   * @param data the datas to display in the chart
   */
  public Chart(String title, DataSet data) {
    // The collection holds the DataSet's own series object, so points added to that DataSet later
    // also appear in the next saved chart.
    this.dataset = new TimeSeriesCollection(data.getSeries());
    this.title = title;
  }

  /**
   * Adds a {@code DataSet} to the chart.
   *
   * @param data the {@code DataSet} to add
   */
  public void addDataSet(DataSet data) {
    // Each added DataSet becomes one more line on the same time axis.
    this.dataset.addSeries(data.getSeries());
  }

  /**
   * Sets the label of the horizontal axis.
   *
   * @param label the label of the horizontal axis
   */
  public void setXAxisLabel(String label) {
    this.xAxisLabel = label;
  }

  /**
   * Sets the label of the vertical axis.
   *
   * @param label the label of the vertical axis
   */
  public void setYAxisLabel(String label) {
    this.yAxisLabel = label;
  }

  /**
   * Saves the chart in a {@code .png} file at the given {@code path}.
   * <br/>If saving fails with an {@code IllegalArgumentException} for a positive width and height,
   * the save is attempted again with the same arguments; a width or height that is not positive
   * throws it.
   *
   * @param path the path to store the {@code .png} file
   * @param width the width of the generated chart
   * @param height the heigth of the generated chart
   * @throws IOException if it fails to create the specified file
   */
  public void saveChartAsPNG(String path, int width, int height) throws IOException {
    try {
      // The chart is rebuilt on every save from the current title, labels and series. The three
      // flags ask for a legend and tooltips but no URLs.
      ChartUtilities.saveChartAsPNG(
              new File(path),
              ChartFactory.createTimeSeriesChart(
                      this.title,
                      this.xAxisLabel,
                      this.yAxisLabel,
                      this.dataset,
                      true, true, false),
              width, height);
    } catch (IllegalArgumentException e) {
      if (width <= 0 || height <= 0) {
        throw e;
      }
      saveChartAsPNG(path, width, height);
    }
    
  }

}
