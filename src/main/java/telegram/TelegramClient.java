/*
 * Links a Telegram bot to one chat, identified by user_id, so it can send text and documents there
 * and pass the text of incoming messages to registered listeners. The constructor registers the
 * bot and then checks the chat id with a GetChat call. If that check fails, user_id becomes null:
 * sending then throws IOException, and incoming messages only print the sender's id to the
 * console. Listeners are kept in a copy-on-write list, so adding one while messages are being
 * delivered does not disturb the loop.
 */
package telegram;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.telegram.telegrambots.exceptions.TelegramApiException;
import org.telegram.telegrambots.TelegramBotsApi;
import org.telegram.telegrambots.api.methods.groupadministration.GetChat;
import org.telegram.telegrambots.api.methods.send.SendDocument;
import org.telegram.telegrambots.api.methods.send.SendMessage;
import org.telegram.telegrambots.api.objects.Message;

public class TelegramClient {

	private TelegramBot bot;
	private String user_id;
	private List<TelegramMessageListener> listeners;

	public TelegramClient(String botUsername, String botToken, String user_id) throws IOException {
		this.bot = new TelegramBot(this, botUsername, botToken);
		this.user_id = user_id;
		this.listeners = new CopyOnWriteArrayList<TelegramMessageListener>();
		TelegramBotsApi telegramBotsApi = new TelegramBotsApi();
		try{
			telegramBotsApi.registerBot(bot);
		} catch (TelegramApiException e){
			throw new IOException(e.getMessage());
		}
		try {
			// A failed GetChat means the id could not be resolved, and setting user_id to null
			// switches the client into the mode where it only prints the ids of senders.
			bot.getChat(new GetChat().setChatId(this.user_id));
		} catch (TelegramApiException e) {
			this.user_id=null;
		}
		if (this.user_id==null){
			System.out
					.println("Vous n'avez pas spécifié d'user_id valide, envoyez dès maintenant un message au bot et il sera affiché ici");
			System.out.println("Vous pouvez le contacter à l'adresse https://telegram.me/"+botUsername);
		} else {
			try {
				// Runs only when the id checked out; a failure here makes the constructor throw
				// IOException.
				bot.sendMessage(new SendMessage().enableNotification().setChatId(this.user_id).setText("I'm online!"));
			} catch (TelegramApiException e) {
				throw new IOException(e.getMessage());
			}
		}
	}
	
	void incomingMessage(Message message){
		// Every listener gets the text of each message from the chat of user_id; others are ignored.
		if (user_id!=null){
			// Chat ids are compared as strings, so user_id must use the same decimal form that
			// String.valueOf gives.
			if (!user_id.equals(String.valueOf(message.getChatId()))) {return;}
			for (TelegramMessageListener l : listeners){
				l.messageReceived(message.getText());
			}
		} else {
			System.out.println("Un message de " + message.getChat().getFirstName() + " " + message.getChat().getLastName() + " à été reçu.");
			System.out.println("Son user_id est " + message.getChat().getId());
		}
	}
	
	public void sendMessage(String title, String body) throws IOException{
		if (user_id!=null) {
			SendMessage sm=new SendMessage();
			sm.enableNotification().enableMarkdown(true);
			sm.setChatId(user_id);
			String text="";
			// Markdown is on, so the title is wrapped in asterisks and ends with a newline; for
			// example, title "Alert" and body "x" give "*Alert*\nx". A null title or body is just
			// left out.
			if (title!=null) {text+="*"+title+"*"+'\n';}
			if (body!=null) {text+=body;}
			sm.setText(text);
			try {
				bot.sendMessage(sm);
			} catch (TelegramApiException ex) {
				throw new IOException (ex.getMessage());
			}
		} else {
			throw new IOException("Vous ne pouvez envoyer de message sans que user_id != null");
		}
	}
	
	public void sendFile(String filename, String message) throws IOException{
		if (user_id!=null){
			SendDocument sd=new SendDocument();
			sd.enableNotification();
			sd.setChatId(user_id);
			sd.setCaption(message);
			sd.setNewDocument(new File (filename));
			try {
				bot.sendDocument(sd);
			} catch (TelegramApiException ex) {
				throw new IOException(ex.getMessage());
			}
		} else {
			throw new IOException("Vous ne pouvez envoyer de message sans que user_id != null");
		}
	}
	
	/**
	 * The list accepts duplicates, so a listener added twice receives each message twice.
	 */
	public void addListener (TelegramMessageListener listener){
		listeners.add(listener);
	}
}
