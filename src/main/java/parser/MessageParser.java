/*
 * Dispatches each protocol line by its first word: "settings" and "update_game" lines set fields
 * on the shared GameState, "update_hand" lines set hand-level values or forward moves and wins to
 * the strategy, and "action" lines record the time left and then ask the strategy for a move.
 * Because the strategy is handed the same GameState object, the update lines must arrive before
 * the "action" line that depends on them. Each malformed line becomes an InvalidMessageException,
 * sometimes with the underlying parse error attached as its cause.
 */
package parser;

import bot.Strategy;

import holdem.Action;
import holdem.Card;
import holdem.GameState;

import java.text.ParseException;
import java.util.List;

/**
 * Takes in string-representations of messages, parses them, and then makes the according changes to the given GameState
 * or uses the given Strategy to come up with a reaction.
 */
public class MessageParser {

    /**
     * Updated in place by the state messages; the same object is passed to the strategy's act.
     */
    private GameState gamestate;

    /**
     * Receives act for "action" lines and notifyAction for moves and wins.
     */
    private Strategy bot;

    /**
     * Constructs a new MessageParser.
     *
     * @param gamestate the GameState to be updated
     * @param bot the Strategy to be used and notified
     */
    public MessageParser(GameState gamestate, Strategy bot) {
        this.gamestate = gamestate;
        this.bot = bot;
    }

    /**
     * Parses the given message by changing the GameState and/or notifying the Strategy. If the given message is not to
     * be reacted to, this will return null. Otherwise, it will return the Action returned by the Strategy.
     *
     * @param message the message to parse
     * @return the action to take, or null if no reaction is needed
     * @throws InvalidMessageException if the given message is not valid.
     */
    public Action parseMessage(String message) throws InvalidMessageException {
        // Stays null unless the line is an "action" message, which is how the caller knows nothing
        // needs to be sent.
        Action action = null;
        // An empty line is ignored rather than reported.
        if (message.length() == 0) {
            return null;
        } else {

            // Limit 2 keeps everything after the first space together, e.g. "update_hand move
            // other bet 40" gives "update_hand" and "move other bet 40"; a lone word such as
            // "settings" gives one part and fails.
            String[] parts = message.split(" ", 2);
            if (parts.length != 2) {
                throw new InvalidMessageException("Invalid message: " + message);
            }
            // Keywords are matched exactly and case-sensitively; any other first word is invalid.
            switch (parts[0]) {
                case "settings": {
                    parseSettings(message, parts[1]);
                    break;
                }
                case "action": {
                    int timeLeft;
                    try {
                        timeLeft = Integer.parseInt(parts[1]);
                        // The time is stored before act is called, so it is already in the state
                        // the strategy receives.
                        gamestate.setTime(timeLeft);
                    } catch (NumberFormatException e) {
                        throw new InvalidMessageException("Invalid message: " + message, e);
                    }
                    action = bot.act(gamestate);
                    break;
                }
                case "update_game": {
                    parseUpdateGame(message, parts[1]);
                    break;
                }
                case "update_hand": {
                    parseUpdateHand(message, parts[1]);
                    break;
                }
                default:
                    throw new InvalidMessageException("Invalid message: " + message);
            }
        }
        return action;
    }

    private void parseUpdateHand(String original, String message) throws InvalidMessageException {
        // Split on every space; the first word picks the field and each case checks its own word
        // count.
        String[] parts = message.split(" ");
        switch (parts[0]) {
            case "table": {
                if (parts.length != 2) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                try {
                    // The table arrives as one comma-separated token such as "Ah,Kd,2c".
                    List<Card> cards = Card.parseCards(parts[1]);
                    this.gamestate.setTable(cards);
                } catch (ParseException e) {
                    throw new InvalidMessageException("Invalid message: " + original, e);
                }
                break;
            }
            case "pot": {
                if (parts.length != 2) {
                    throw new InvalidMessageException(original);
                }
                try {
                    int value = Integer.parseInt(parts[1]);
                    this.gamestate.setPot(value);
                } catch (NumberFormatException e) {
                    throw new InvalidMessageException("Invalid message: " + original, e);
                }
                break;
            }
            case "move": {
                // At least three words are needed because an action may carry an amount, e.g.
                // "move other bet 40"; the action text is re-split from the unsplit message with
                // limit 3 so "bet 40" reaches parseAction intact.
                if (parts.length < 3) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                boolean player = parsePlayer(original, parts[1]);
                try {
                    Action act = Action.parseAction(message.split(" ", 3)[2]);
                    this.bot.notifyAction(player, act);
                } catch (IllegalArgumentException e) {
                    throw new InvalidMessageException("Invalid message: '" + original
                            + "' wrong action '" + e.getMessage() + "'", e);
                }
                break;
            }
            case "win": {
                // A win becomes a WIN action for the strategy, e.g. "win self 120" calls
                // notifyAction(true, win 120); the game state itself is not touched.
                if (parts.length != 3) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                boolean player = parsePlayer(original, parts[1]);
                try {
                    int winAmount = Integer.parseInt(parts[2]);
                    Action act = new Action(Action.ActionType.WIN, winAmount);
                    this.bot.notifyAction(player, act);
                } catch (NumberFormatException e) {
                    throw new InvalidMessageException("Invalid message: " + original, e);
                }
                break;
            }
            case "amount_to_call": {
                if (parts.length != 2) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                try {
                    int value = Integer.parseInt(parts[1]);
                    gamestate.setAmountToCall(value);
                } catch (NumberFormatException e) {
                    throw new InvalidMessageException("Invalid message: " + original, e);
                }
                break;
            }
            case "min_bet": {
                if (parts.length != 2) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                try {
                    int value = Integer.parseInt(parts[1]);
                    gamestate.setMinBet(value);
                } catch (NumberFormatException e) {
                    throw new InvalidMessageException("Invalid message: " + original, e);
                }
                break;
            }
            case "hand": {
                // E.g. "hand self Ah,Kd" sets this bot's cards; the player word is checked before
                // the cards, so a bad name is reported even when the cards are also bad.
                if (parts.length != 3) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                boolean player = parsePlayer(original, parts[1]);
                try {
                    List<Card> cards = Card.parseCards(parts[2]);
                    this.gamestate.getPlayerState(player).setHand(cards);
                } catch (ParseException e) {
                    throw new InvalidMessageException("Invalid message: " + original, e);
                }
                break;
            }
            default:
                throw new InvalidMessageException("Invalid message: " + original);

        }

    }

    /**
     * "self" maps to true and "other" to false, the convention shared by getPlayerState and
     * notifyAction; any other word makes the whole line invalid.
     */
    private boolean parsePlayer(String original, String name) throws InvalidMessageException {
        if ("self".equals(name)) {
            return true;
        } else if ("other".equals(name)) {
            return false;
        } else {
            throw new InvalidMessageException("Invalid message: " + original);
        }
    }

    private void parseUpdateGame(String original, String message) throws InvalidMessageException {
        // Same shape as the update_hand parser, but number format errors here are reported without
        // the original exception as cause.
        String[] parts = message.split(" ");
        switch (parts[0]) {
            case "stack": {
                if (parts.length != 3) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                boolean player = parsePlayer(original, parts[1]);
                try {
                    int value = Integer.parseInt(parts[2]);
                    this.gamestate.getPlayerState(player).setStack(value);
                } catch (NumberFormatException e) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                break;
            }
            case "small_blind": {
                if (parts.length != 2) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                try {
                    int value = Integer.parseInt(parts[1]);
                    this.gamestate.setSmallBlind(value);
                } catch (NumberFormatException e) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                break;
            }
            case "big_blind": {
                if (parts.length != 2) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                try {
                    int value = Integer.parseInt(parts[1]);
                    this.gamestate.setBigBlind(value);
                } catch (NumberFormatException e) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                break;
            }
            case "hand": {
                if (parts.length != 2) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                try {
                    int value = Integer.parseInt(parts[1]);
                    this.gamestate.setHandNumber(value);
                } catch (NumberFormatException e) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                break;
            }
            case "button": {
                if (parts.length != 2) {
                    throw new InvalidMessageException("Invalid message: " + original);
                }
                // Setting one player's flag and clearing the other's leaves exactly one button
                // holder, e.g. "button other" gives the opponent true and this bot false.
                boolean player = parsePlayer(original, parts[1]);
                this.gamestate.getPlayerState(player).setButton(true);
                this.gamestate.getPlayerState(!player).setButton(false);
                break;
            }
            default:
                throw new InvalidMessageException("Invalid message: " + original);
        }

    }

    /**
     * Every setting is a name and one integer, so the number is parsed before the switch; an
     * unknown name with a valid number still fails in the default case.
     */
    private void parseSettings(String original, String message) throws InvalidMessageException {
        String[] parts = message.split(" ");
        int value;
        if (parts.length != 2) {
            throw new InvalidMessageException("Invalid message: " + original);
        }
        try {
            value = Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            throw new InvalidMessageException("Invalid message: " + original);
        }
        switch (parts[0]) {
            case "timebank":
                this.gamestate.setTimebank(value);
                break;
            case "time_per_move":
                this.gamestate.setTimePerMove(value);
                break;
            case "hands_per_level":
                this.gamestate.setHandsPerLevel(value);
                break;
            default:
                throw new InvalidMessageException("Invalid message: " + original);
        }
    }

}
