/*
 * Checks that Card.parseCards reads a comma-separated list whose toString gives back the same
 * cards, and throws ParseException for an extra character, an unknown rank or an unknown suit.
 */
package holdem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.ParseException;

import org.junit.jupiter.api.Test;

class CardTest {

    @Test
    void parsedCardsPrintAsRead() throws ParseException {
        assertEquals("[Ah, Ks, Qc, Jd, Th, 9s, 8c, 2d]", Card.parseCards("Ah,Ks,Qc,Jd,Th,9s,8c,2d").toString());
    }

    @Test
    void malformedCardsAreRejected() {
        for (String cards : new String[] {"Ahs", "1h", "Ax"}) {
            assertThrows(ParseException.class, () -> Card.parseCards(cards), cards);
        }
    }

}
