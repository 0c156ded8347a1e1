// Stand-in for a Minecraft 1.10 server's chat component; not the real thing.
package net.minecraft.server.v1_10_R1;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A chat text parsed from JSON through Gson. */
public class IChatBaseComponent {

	private final JsonObject json;

	IChatBaseComponent(JsonObject json) {
		this.json = json;
	}

	public static class ChatSerializer {

		/** Bad JSON throws. */
		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent(new Gson().fromJson(json, JsonObject.class));
		}
	}

	/** The text and its extras' texts, each click command in brackets after its text. */
	public String toPlainText() {
		return plain(json);
	}

	private static String plain(JsonObject part) {
		StringBuilder text = new StringBuilder(part.has("text") ? part.get("text").getAsString() : "");
		if (part.has("extra")) {
			for (JsonElement extra : part.getAsJsonArray("extra")) {
				text.append(plain(extra.getAsJsonObject()));
			}
		}
		if (part.has("clickEvent")) {
			// The real toPlainText leaves click commands out.
			text.append(" [").append(part.getAsJsonObject("clickEvent").get("value").getAsString()).append("]");
		}
		return text.toString();
	}
}
