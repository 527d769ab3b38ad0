package holdem;

import java.util.List;

/**
 * What is known of one player: the hole cards, the stack and whether the player has the button.
 */
public class PlayerState {

    private List<Card> hand;

    private int stack;

    private boolean button;

    public List<Card> getHand() {
        return hand;
    }

    /**
     * Stores the given list itself, without copying it.
     */
    public void setHand(List<Card> hand) {
        this.hand = hand;
    }

    public void setStack(int stack) {
        this.stack = stack;
    }

    public void setButton(boolean button) {
        this.button = button;
    }

}
