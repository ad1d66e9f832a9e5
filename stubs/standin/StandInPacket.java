// Stand-in for the server internals' outgoing packet (base of each version's chat and title packets): what the player is shown.
package standin;

public class StandInPacket {
    private final String action;
    private final StandInComponent component;

    /** action: chat, title, subtitle or times (times carries only the fade and stay ticks, which the stand-in player ignores). */
    protected StandInPacket(String action, StandInComponent component) {
        this.action = action;
        this.component = component;
    }

    void deliverTo(StandInPlayer player) {
        if (action.equals("chat")) {
            player.show(component.getPlainText());
        } else if (!action.equals("times")) {
            player.show(action + ": " + component.getPlainText());
        }
    }
}
