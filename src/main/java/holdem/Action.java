/*
 * Represents one poker move as a type plus, for BET and WIN only, a chip amount, and converts it
 * to and from the space-separated text form used by the message protocol, such as "call" or "bet
 * 40". The lookup maps are the single source of both the accepted words and the printed words.
 */
package holdem;

import java.util.HashMap;
import java.util.Map;

public class Action {

    public enum ActionType {
        FOLD, CHECK, CALL, BET, WIN
    }

    private final static Map<String, ActionType> actionMap;
    private final static Map<ActionType, String> reverseActionMap;
    static {
        actionMap = new HashMap<>();
        actionMap.put("fold", ActionType.FOLD);
        actionMap.put("check", ActionType.CHECK);
        actionMap.put("call", ActionType.CALL);
        actionMap.put("bet", ActionType.BET);
        actionMap.put("win", ActionType.WIN);
        reverseActionMap = new HashMap<>();
        for (Map.Entry<String, ActionType> entry : actionMap.entrySet()) {
            reverseActionMap.put(entry.getValue(), entry.getKey());
        }
    }

    private ActionType type;

    private int amount;

    public Action(ActionType type) {
        // Rejects types that need an amount, so an action made here is never BET or WIN.
        if (type == ActionType.BET || type == ActionType.WIN || type == null) {
            throw new IllegalArgumentException("Invalid action type for no-amount action: " + type);
        } else {
            this.type = type;
        }
    }

    public Action(ActionType type, int amount) {
        // Accepts only BET and WIN; a null type fails this test as well and is rejected.
        if (type != ActionType.BET && type != ActionType.WIN || type == null) {
            throw new IllegalArgumentException("Invalid action type for with-amount action:" + type);
        } else {
            this.type = type;
            this.amount = amount;
        }

    }

    @Override
    public String toString() {
        if (this.type != ActionType.BET && this.type != ActionType.WIN) {
            return reverseActionMap.get(this.type);
        } else {
            return reverseActionMap.get(this.type) + " " + amount;
        }
    }

    /**
     * Splits on single spaces: two parts must be an amount-taking type and an integer, one part a
     * type without an amount, and any other shape throws IllegalArgumentException with the whole
     * text.
     */
    public static Action parseAction(String act) {
        String[] parts = act.split(" ");
        ActionType type;
        if (parts.length == 2) {
            type = actionMap.get(parts[0]);
            // An unknown word yields a null type here and is rejected like any type that takes no
            // amount.
            if (type != ActionType.BET && type != ActionType.WIN) {
                throw new IllegalArgumentException(act);
            }
            try {
                // E.g. "bet 40" gives BET with 40, while "bet x" ends as IllegalArgumentException.
                int amount = Integer.parseInt(parts[1]);
                return new Action(type, amount);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(act);
            }
        } else if (parts.length == 1) {
            type = actionMap.get(parts[0]);
            // A lone "win" or an unknown word passes this check, and the one-argument constructor
            // then rejects it with IllegalArgumentException.
            if (type == ActionType.BET) {
                throw new IllegalArgumentException(act);
            }
            return new Action(type);
        } else {
            throw new IllegalArgumentException(act);
        }

    }

    public ActionType getType() {
        return type;
    }

}
