package telegram;

import org.telegram.telegrambots.api.objects.Update;
import org.telegram.telegrambots.bots.TelegramLongPollingBot;

/**
 * The bot registered by a {@code TelegramClient}: it hands the message of each update to that
 * client.
 */
class TelegramBot extends TelegramLongPollingBot {

	private TelegramClient client;
	private String botUsername;
	private String botToken;

	TelegramBot(TelegramClient client, String botUsername, String botToken) {
		this.client = client;
		this.botUsername = botUsername;
		this.botToken = botToken;
	}

	@Override
	public void onUpdateReceived(Update update) {
		if (update.hasMessage()) {
			client.incomingMessage(update.getMessage());
		}
	}

	@Override
	public String getBotUsername() {
		return botUsername;
	}

	@Override
	public String getBotToken() {
		return botToken;
	}
}
