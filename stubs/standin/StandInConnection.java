// Stand-in for the server internals' PlayerConnection: sendPacket hands the packet to the stand-in player.
package standin;

public class StandInConnection {
    private final StandInPlayer player;

    StandInConnection(StandInPlayer player) {
        this.player = player;
    }

    public void sendPacket(StandInPacket packet) {
        packet.deliverTo(player);
    }
}
