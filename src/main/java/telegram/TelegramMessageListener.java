/*
 * Receives the text of each message from the configured chat.
 */
package telegram;

public interface TelegramMessageListener {
	public void messageReceived(String msg);

}
