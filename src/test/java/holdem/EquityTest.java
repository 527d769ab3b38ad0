package holdem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;

import org.junit.jupiter.api.Test;

class EquityTest {

    private static double equity(String hand) throws ParseException {
        return Equity.preFlopEquity(Card.parseCards(hand));
    }

    private static int score(String cards) throws ParseException {
        return Equity.score(Card.parseCards(cards).stream().mapToInt(Equity::code).toArray());
    }

    @Test
    void preFlopEquityHasKnownValuesAndOrder() throws ParseException {
        String[] hands = {"Ah,As", "Kc,Kd", "Ah,Kh", "Ah,Kd", "2s,2c", "7d,2c"};
        // Equity against one random opponent, ties counting half; the 0.015 tolerance sits above
        // the noise of the 50000 deals.
        double[] known = {0.85, 0.82, 0.67, 0.65, 0.50, 0.35};
        // Starting at 1 lets the first hand pass the order check; each later hand must come out
        // strictly lower than the one before.
        double previous = 1;
        for (int i = 0; i < hands.length; i++) {
            double equity = equity(hands[i]);
            assertEquals(known[i], equity, 0.015, hands[i]);
            assertTrue(equity < previous, hands[i]);
            previous = equity;
        }
    }

    @Test
    void handsRankByCategoryThenKickers() throws ParseException {
        String[] ascending = {
            "Ah,Qd,Tc,8s,6h,4d,2c", // high card
            "Ah,Qd,Tc,8s,7h,4d,2c", // high card, better fourth kicker
            "2h,2d,Ac,Ks,Jh,8d,7c", // pair
            "Kh,Kd,4c,4s,3h,3d,2c", // two pair, the third pair left out
            "Kh,Kd,4c,4s,3h,3d,Ac", // two pair, ace kicker
            "7h,7d,7c,As,Qh,4d,2c", // three of a kind
            "Ah,2d,3c,4s,5h,Kd,Kc", // straight, ace low
            "6h,2d,3c,4s,5h,Kd,Kc", // straight, six high
            "Ah,Kh,Qh,Jd,Tc,9s,2c", // straight, ace high
            "2h,4h,6h,8h,Th,Ts,Tc", // flush beats the three tens
            "3h,3d,3c,2s,2h,Ad,Kc", // full house
            "3h,3d,3c,4s,4h,4d,Ac", // full house from two threes of a kind
            "5h,5d,5c,5s,2h,3d,4c", // four of a kind
            "Ah,2h,3h,4h,5h,6d,7c", // straight flush, ace low
            "Ah,Kh,Qh,Jh,Th,9h,2c", // royal flush
        };
        // Each hand must score strictly above the one before it, across and within categories.
        for (int i = 1; i < ascending.length; i++) {
            assertTrue(score(ascending[i - 1]) < score(ascending[i]), ascending[i]);
        }
        // Both play ace, king, queen, jack, nine; the lower two cards differ but must not change
        // the score.
        assertEquals(score("Ah,Kd,Qc,Js,9h,3d,2c"), score("As,Kc,Qd,Jh,9c,4s,5d"), "only the best five count");
    }

}
