// Stand-in for the server internals' outgoing packet (base of each version's chat and title packets): what the player is shown.
package standin;

public class StandInPacket {
    private final String action;
    private final StandInComponent component;
    private final int fadeIn;
    private final int stay;
    private final int fadeOut;

    /** action: chat, title, subtitle or times (times carries only the fade and stay ticks). */
    protected StandInPacket(String action, StandInComponent component, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.component = component;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    void deliverTo(StandInPlayer player) {
        String text = component == null ? "" : component.getPlainText();
        switch (action) {
            case "chat":
                player.show(text);
                break;
            case "title":
            case "subtitle":
                player.show(action + ": " + text);
                break;
            default:
                player.setTitleTimes(fadeIn, stay, fadeOut);
        }
    }
}
