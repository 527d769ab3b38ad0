/*
 * Each test checks only the answer to its last line: null for settings, a bet with aces, a call
 * then a fold for seven-two once the price rises, and InvalidMessageException for malformed lines.
 * Lines earlier in a test, such as the hand and pot, shape later answers.
 */
package parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import bot.SimpleStrategy;

import holdem.Action;
import holdem.GameState;

import org.junit.jupiter.api.Test;

/**
 * Feeds engine lines to a MessageParser joined to a real GameState and SimpleStrategy, as Bot joins them.
 */
class MessageParserTest {

    /**
     * JUnit Jupiter makes a new instance for each test method by default, so each test starts from
     * a fresh GameState.
     */
    private final MessageParser parser = new MessageParser(new GameState(), new SimpleStrategy());

    /**
     * Parses the given lines in order and returns what the last one answered.
     */
    private Action play(String... lines) throws InvalidMessageException {
        // Stays null when no lines are given.
        Action action = null;
        for (String line : lines) {
            action = parser.parseMessage(line);
        }
        return action;
    }

    @Test
    void settingsAreTakenWithoutAnswer() throws InvalidMessageException {
        assertNull(play("settings timebank 10000", "settings time_per_move 500", "settings hands_per_level 10"));
    }

    @Test
    void actionAnswersWithMove() throws InvalidMessageException {
        Action action = play("update_game hand 1", "update_hand hand self Ah,As", "update_hand pot 30",
                "update_hand amount_to_call 10", "update_hand min_bet 20", "action 5000");
        assertEquals(Action.ActionType.BET, action.getType());
    }

    @Test
    void opponentBetAndPotOddsLeadToFold() throws InvalidMessageException {
        assertEquals("call", play("update_game hand 1", "update_hand hand self 7d,2c", "update_hand pot 30",
                "update_hand amount_to_call 10", "update_hand min_bet 20", "action 5000").toString());
        // The same hand continues, now facing 80 to call into a pot of 110 instead of 10 into 30.
        assertEquals("fold", play("update_hand move other bet 80", "update_hand pot 110",
                "update_hand amount_to_call 80", "action 4000").toString());
    }

    @Test
    void newHandGivesNewDecision() throws InvalidMessageException {
        play("update_game hand 1", "update_hand hand self 7d,2c", "update_hand pot 30", "update_hand amount_to_call 10",
                "update_hand min_bet 20", "action 5000");
        Action action = play("update_game hand 2", "update_hand hand self Kh,Ks", "action 5000");
        assertEquals(Action.ActionType.BET, action.getType());
    }

    @Test
    void badLinesAreRejected() {
        // Each line fails in a different place: unknown command, non-numeric value, unknown
        // player, bad card, unknown move, missing move, missing player, non-numeric time.
        for (String line : new String[] {"hello world", "settings timebank x", "update_hand pot abc",
                "update_game button nobody", "update_hand hand self Zz,Ah", "update_hand move other raise 5",
                "update_hand move self", "update_hand move", "action soon"}) {
            assertThrows(InvalidMessageException.class, () -> parser.parseMessage(line), line);
        }
    }

}
