package chart;

import java.util.Date;

import org.jfree.data.general.SeriesException;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;

/**
 * Represent a set of data, which can be used to generate a chart.
 */
public class DataSet {

  /**
   * The value to specify that the precision of the {@code DataSet}
   * has to be in seconds.
   */
  public final static int PRECISION_SECONDS = 0;

  /**
   * The value to specify that the precision of the {@code DataSet}
   * has to be in minutes.
   */
  public final static int PRECISION_MINUTES = 1;

  /**
   * The value to specify that the precision of the {@code DataSet}
   * has to be in hours.
   */
  public final static int PRECISION_HOURS = 2;

  private final TimeSeries series;

  private final int precision;

  /**
   * Create a {@code DataSet} having the given {@code name}
   * and the given precision.
   *
   * @param name the name of the {@code DataSet}
   * @param precision {@code PRECISION_SECONDS}, {@code PRECISION_MINUTES} or {@code PRECISION_HOURS}
   * to specify the precision that will be used to store the points of the {@code DataSet}
   */
  public DataSet(String name, int precision) {
    this.series = new TimeSeries(name);
    // Any value other than PRECISION_MINUTES or PRECISION_HOURS is treated as seconds by addPoint.
    this.precision = precision;
  }

  /**
   * Add a {@code point} (a specific instant) with the given {@code value}
   * to the data set. If there is already a value effected for the given moment,
   * the given {@code value} will not be stored and an
   * {@code IllegalArgumentException} is thrown.
   * <br/>Parse the time in the given object if it is in seconds 
   * or minutes/hours, according to the precision of the data set.
   *
   * @param moment the {@code Date} to be included in the {@code DataSet}
   * @param value the value assigned to the {@code moment}
   */
  public void addPoint(Date moment, double value) {
    try {
      // The moment is cut down to its minute or hour. At minute precision, 10:15:05 and 10:15:40
      // fall in the same period, so the second is rejected as a duplicate.
      if (this.precision == DataSet.PRECISION_MINUTES) {
        this.series.add(new Minute(moment), value);
      } else if (this.precision == DataSet.PRECISION_HOURS) {
        this.series.add(new Hour(moment), value);
      } else {
        this.series.add(new Second(moment), value);
      }
    } catch (SeriesException ex) {
      // This exception leaves the method, because the IllegalArgumentException clause below only
      // covers the try block and not this handler.
      throw new IllegalArgumentException(
              "La série contient déjà une valeur pour le moment "
              + moment.toString()
      );
    } catch (IllegalArgumentException e) {
      // Do nothing
    }

  }

  /**
   * Returns the {@code TimeSeries} formed with this data set.
   *
   * @return a {@code TimeSeries}
   */
  TimeSeries getSeries() {
    // Returns the series field itself, which Chart then shares.
    return this.series;
  }

}
