/*
 * Starts a local Python Bot API server as a child process, with a daemon thread copying every line
 * it prints into a shared queue, and runs the client against it. The first test reads, in turn,
 * the greeting, a titled message, a document and a message sent back to listeners; the second
 * checks that a user id the server doesn't know makes sending fail with IOException. Both tests
 * share the one server and queue, and each assertion consumes the next printed line, so the order
 * of the printed lines matters.
 */
package telegram;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;
import org.telegram.telegrambots.logging.BotLogger;

/**
 * Runs the client against the Bot API stand-in stubs/telegram-bot-api/server.py; the pom points
 * the test JVM at it. The unknown user's client runs last, so that it reads no message meant for
 * the first one.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TelegramClientTest {

  @ClassRule
  public static TemporaryFolder folder = new TemporaryFolder();

  private static Process server;

  private static final BlockingQueue<String> output = new LinkedBlockingQueue<String>();

  @BeforeClass
  public static void startServer() throws Exception {
    // "4242" is the user id the first client uses; stderr is merged so every server line reaches
    // the queue.
    ProcessBuilder builder = new ProcessBuilder("python3", "stubs/telegram-bot-api/server.py",
            "4242", "Ada", "Lovelace", folder.getRoot().getPath()).redirectErrorStream(true);
    // Makes Python print accented text such as "sèche" as UTF-8, which the reader below decodes.
    builder.environment().put("PYTHONIOENCODING", "utf-8");
    server = builder.start();
    // readLine blocks, so a separate thread drains the output into the queue and nextLine can wait
    // with a timeout.
    Thread reader = new Thread(() -> {
      try (BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8))) {
        String line;
        while ((line = in.readLine()) != null) {
          output.add(line);
        }
      } catch (IOException e) {
        // The server has stopped
      }
    });
    // As a daemon the reader never keeps the JVM alive after the tests.
    reader.setDaemon(true);
    reader.start();
    // The first printed line signals that the server is up; up to 60 s are allowed for it to
    // start.
    nextLine(60);
  }

  @AfterClass
  public static void stopServer() {
    // The clients' polling threads go on without the stand-in: silence their errors
    BotLogger.setLevel(Level.OFF);
    server.destroy();
  }

  private static String nextLine(int seconds) throws InterruptedException {
    // poll returns null after the timeout, which becomes a test failure.
    String line = output.poll(seconds, TimeUnit.SECONDS);
    if (line == null) {
      fail("The stand-in printed nothing");
    }
    return line;
  }

  @Test
  public void connectsSendsAndReceives() throws Exception {
    TelegramClient client = new TelegramClient("plantbot", "123:token", "4242");
    // Creating the client is enough for the server to print this greeting.
    assertEquals("sendMessage 4242: I'm online!", nextLine(10));

    client.sendMessage("Rose", "sèche");
    // Title and body come out as two lines, the title between asterisks.
    assertEquals("sendMessage 4242: *Rose*", nextLine(10));
    assertEquals("sèche", nextLine(10));

    File png = folder.newFile("chart.png");
    ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
    client.sendFile(png.getPath(), "Humidité");
    byte[] sent = Files.readAllBytes(png.toPath());
    // The size printed must match the bytes of the file sent.
    assertEquals("sendDocument 4242: chart.png (" + sent.length + " bytes) Humidité", nextLine(10));
    assertArrayEquals(sent, Files.readAllBytes(new File(folder.getRoot(), "chart.png").toPath()));

    BlockingQueue<String> received = new LinkedBlockingQueue<String>();
    // Adds a listener while the bot goes through the listeners
    client.addListener(text -> client.addListener(t -> {}));
    client.addListener(received::add);
    Writer input = new OutputStreamWriter(server.getOutputStream(), StandardCharsets.UTF_8);
    // The first line comes from user 777; since the first text received must be "arrosée", that
    // message must not reach the listeners before it.
    input.write("@777 arrosée par un inconnu\narrosée\n");
    input.flush();
    assertEquals("arrosée", received.poll(10, TimeUnit.SECONDS));
  }

  @Test
  public void unknownUserCannotSend() throws Exception {
    // "999" is unknown to the server, so sending must throw IOException.
    TelegramClient client = new TelegramClient("plantbot", "123:token", "999");
    try {
      client.sendMessage("Rose", "sèche");
      fail();
    } catch (IOException e) {
      // No valid user_id
    }
  }
}
