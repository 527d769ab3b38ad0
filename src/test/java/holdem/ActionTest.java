/*
 * Checks that Action.parseAction round-trips each well-formed move through toString, and that it
 * throws IllegalArgumentException for a missing, unknown, extra or non-numeric amount.
 */
package holdem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ActionTest {

    @Test
    void parsedActionsPrintAsRead() {
        for (String action : new String[] {"fold", "check", "call", "bet 40", "win 120"}) {
            assertEquals(action, Action.parseAction(action).toString());
        }
    }

    @Test
    void malformedActionsAreRejected() {
        // "call 10" shows that an amount after call is rejected.
        for (String action : new String[] {"bet", "raise", "call 10", "bet ten", "bet 10 20"}) {
            assertThrows(IllegalArgumentException.class, () -> Action.parseAction(action), action);
        }
    }

}
