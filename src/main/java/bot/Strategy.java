package bot;

import holdem.Action;
import holdem.GameState;

/**
 * Evaluates a GameState to determine what action should be taken.
 */
public interface Strategy {

	/**
	 * Returns what action to take in the given state.
	 * 
	 * @param state the currently known state.
	 * @return the action to take.
	 */
	public Action act(GameState state);

	/**
	 * Notifies the strategy that the given player has performed the given action.
	 * 
	 * @param player the player this happened to.
	 * @param action the action that was taken
	 */
	public void notifyAction(boolean player, Action action);
}
