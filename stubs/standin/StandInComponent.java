// Stand-in for the server internals' chat component (base of each version's IChatBaseComponent): JSON chat parsed to its text.
package standin;

import java.util.Iterator;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public class StandInComponent {
    private final String plainText;

    /** Parses chat-component JSON (throws on bad JSON); "color": "none" entries are dropped first. */
    protected StandInComponent(String json) {
        JsonElement tree = new JsonParser().parse(json);
        dropNoColor(tree);
        BaseComponent[] components = ComponentSerializer.parse(tree.toString());
        this.plainText = ChatColor.stripColor(BaseComponent.toPlainText(components));
    }

    private static void dropNoColor(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                dropNoColor(child);
            }
        } else if (element.isJsonObject()) {
            Iterator<Map.Entry<String, JsonElement>> entries = element.getAsJsonObject().entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, JsonElement> entry = entries.next();
                JsonElement value = entry.getValue();
                if (entry.getKey().equals("color") && value.isJsonPrimitive() && value.getAsString().equals("none")) {
                    entries.remove();
                } else {
                    dropNoColor(value);
                }
            }
        }
    }

    public String getPlainText() {
        return plainText;
    }
}
