/*
 * Prints one live reading, then replays a generated sample file through a sensor into four plants
 * and charts the temperature and each plant's humidity by the minute, saving the chart as a PNG.
 * Each plant's listener adds its humidity to that plant's data set, found through the map, while
 * one sensor listener adds the temperature and counts down a latch, so drawing waits until that
 * many samples have arrived. The plants' report is then printed and, when the bot arguments are
 * given, sent with the chart over Telegram, after which the program waits for a "stop" message.
 */
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import chart.Chart;
import chart.DataSet;
import data.Generator;
import data.Sample;
import data.Sensor;
import monitorable.Bamboo;
import monitorable.Cactus;
import monitorable.Orchidea;
import monitorable.Plant;
import monitorable.Rose;
import telegram.TelegramClient;

/**
 * Example SAMPLES_FILE MINUTES CHART_PNG [BOT_USERNAME BOT_TOKEN USER_ID]
 */
public class Example {
  public static void main(String[] args) throws Exception {
    Sample live = Sensor.getRaspberryPiSensor().takeSample();
    System.out.println("Température : " + live.getTemperature() + " °C, humidité : " + live.getHumidity() + " %");

    // The same count sets the latch below; a value that is not an integer stops the program here
    // with NumberFormatException.
    int minutes = Integer.parseInt(args[1]);
    Generator.generateFile(args[0], minutes);
    Sensor sensor = Sensor.getSampleReaderSensor(args[0]);
    Plant[] plants = {new Bamboo(sensor), new Cactus(sensor), new Orchidea(sensor), new Rose(sensor)};

    DataSet temperature = new DataSet("Température", DataSet.PRECISION_MINUTES);
    Chart chart = new Chart("Humidité des plantes", temperature);
    Map<Plant, DataSet> humidities = new HashMap<Plant, DataSet>();
    for (Plant p : plants) {
      DataSet d = new DataSet(p.name(), DataSet.PRECISION_MINUTES);
      humidities.put(p, d);
      chart.addDataSet(d);
      // The map is keyed by the plant the sample came from, so one listener body serves all four
      // plants.
      p.addListener(ps -> humidities.get(ps.getPlant()).addPoint(ps.getTime().toDate(), ps.getHumidity()));
    }
    // Added after the plants, so the last sample has reached them when the count reaches zero
    CountDownLatch replayed = new CountDownLatch(minutes);
    sensor.addListener(s -> {
      temperature.addPoint(s.getTime().toDate(), s.getTemperature());
      replayed.countDown();
    });
    sensor.start();
    // Returns after the sensor listener has run `minutes` times, and at once when minutes is 0.
    replayed.await();

    chart.setXAxisLabel("Temps");
    chart.setYAxisLabel("°C / %");
    chart.saveChartAsPNG(args[2], 800, 600);
    String report = "";
    for (Plant p : plants) {
      report += p.toString();
    }
    System.out.print(report);

    // Bot username, token and user id must all be present, so the Telegram part runs only with six
    // or more arguments.
    if (args.length >= 6) {
      TelegramClient client = new TelegramClient(args[3], args[4], args[5]);
      client.sendMessage("Plantes", report);
      client.sendFile(args[2], "Humidité des plantes");
      CountDownLatch stop = new CountDownLatch(1);
      client.addListener(msg -> {
        System.out.println("Message reçu : " + msg);
        if ("stop".equals(msg)) {
          stop.countDown();
        }
      });
      stop.await();
      // The bot's polling threads never end by themselves
      System.exit(0);
    }
  }
}
