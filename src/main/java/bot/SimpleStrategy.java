/*
 * Chooses a move by comparing the pot odds of calling against a pre-flop equity estimate that is
 * computed once per hand and lowered each time the opponent bets.
 */
package bot;

import holdem.Action;
import holdem.Equity;
import holdem.GameState;

public class SimpleStrategy implements Strategy {

	private int round = 0;
	private double equity;

	@Override
	public Action act(GameState state) {
		if (state.getHandNumber() != this.round) {
			this.round = state.getHandNumber();
			this.equity = Equity.preFlopEquity(state.getPlayerState(true).getHand());
		}
		// The call's share of the final pot; e.g. calling 20 into a pot of 60 gives 20 / 80 =
		// 0.25.
		double potEquity = (double) state.getAmountToCall() / (state.getAmountToCall() + state.getPot());
		if (potEquity > this.equity) {
			return new Action(Action.ActionType.FOLD);
		} else if (potEquity < this.equity - 0.3 && this.equity > 0.5) {
			int betAmount = state.getMinBet();
			if(potEquity < this.equity - 0.5) {
				// Scales the minimum bet by twice the margin; e.g. equity 0.9 and pot odds 0.2
				// turn 100 into 100 * 1.4 = 140, truncated to int by the compound assignment.
				betAmount *= (this.equity - potEquity) * 2;
			}
			
			return new Action(Action.ActionType.BET, betAmount);
		} else {
			if (state.getAmountToCall() == 0) {
				return new Action(Action.ActionType.CHECK);
			} else {
				return new Action(Action.ActionType.CALL);
			}
		}
	}

	@Override
	public void notifyAction(boolean player, Action action) {
		if (!player && action.getType() == Action.ActionType.BET) {
			this.equity -= 0.1;
		}

	}

}
