// Stand-in for the server internals' EntityPlayer (base of each version's): the player's connection.
package standin;

public class StandInEntityPlayer {
    public final StandInConnection playerConnection;

    protected StandInEntityPlayer(StandInPlayer player) {
        this.playerConnection = new StandInConnection(player);
    }
}
