package holdem;

import java.util.List;

/**
 * The state of the game as the engine's messages describe it: the settings, the current hand and both players.
 */
public class GameState {

    private int time;
    private int timebank;
    private int timePerMove;
    private int handsPerLevel;

    private int smallBlind;
    private int bigBlind;
    private int handNumber;

    private int pot;
    private int amountToCall;
    private int minBet;
    private List<Card> table;

    /**
     * Created once and never replaced, so a PlayerState a caller keeps reflects every later update
     * to that player.
     */
    private final PlayerState self = new PlayerState();
    private final PlayerState other = new PlayerState();

    /**
     * Returns the state of the given player.
     *
     * @param player true for the bot itself ("self"), false for the opponent ("other")
     * @return that player's state, the same object on every call
     */
    public PlayerState getPlayerState(boolean player) {
        return player ? self : other;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTimebank(int timebank) {
        this.timebank = timebank;
    }

    public void setTimePerMove(int timePerMove) {
        this.timePerMove = timePerMove;
    }

    public void setHandsPerLevel(int handsPerLevel) {
        this.handsPerLevel = handsPerLevel;
    }

    public void setSmallBlind(int smallBlind) {
        this.smallBlind = smallBlind;
    }

    public void setBigBlind(int bigBlind) {
        this.bigBlind = bigBlind;
    }

    public int getHandNumber() {
        return handNumber;
    }

    public void setHandNumber(int handNumber) {
        this.handNumber = handNumber;
    }

    public int getPot() {
        return pot;
    }

    public void setPot(int pot) {
        this.pot = pot;
    }

    public int getAmountToCall() {
        return amountToCall;
    }

    public void setAmountToCall(int amountToCall) {
        this.amountToCall = amountToCall;
    }

    public int getMinBet() {
        return minBet;
    }

    public void setMinBet(int minBet) {
        this.minBet = minBet;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show here.
     */
    public void setTable(List<Card> table) {
        this.table = table;
    }

}
