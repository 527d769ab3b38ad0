/*
 * Models a playing card as an immutable height and suit pair and parses the protocol's
 * two-character card codes, such as "Ah" or "Tc", and comma-separated lists of them. Static lookup
 * maps translate characters to enum constants and back, so parsing and toString share one
 * alphabet. Cards order by height alone, ace first.
 */
package holdem;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Card implements Comparable<Card> {

    /**
     * Declared from ACE down to TWO, so the ordinal order that compareTo relies on puts ACE lowest
     * and TWO highest.
     */
    public enum Height {
        ACE,
        KING,
        QUEEN,
        JACK,
        TEN,
        NINE,
        HEIGHT,
        SEVEN,
        SIX,
        FIVE,
        FOUR,
        THREE,
        TWO;
    }

    public enum Suit {
        SPADES,
        CLUBS,
        DIAMONDS,
        HEARTS;
    }

    private final static Map<Character, Height> heightMap;
    private final static Map<Height, Character> reverseHeightMap;
    private final static Map<Character, Suit> suitMap;
    private final static Map<Suit, Character> reverseSuitMap;
    static {
        heightMap = new HashMap<>();
        heightMap.put('A', Height.ACE);
        heightMap.put('K', Height.KING);
        heightMap.put('Q', Height.QUEEN);
        heightMap.put('J', Height.JACK);
        heightMap.put('T', Height.TEN);
        heightMap.put('9', Height.NINE);
        heightMap.put('8', Height.HEIGHT);
        heightMap.put('7', Height.SEVEN);
        heightMap.put('6', Height.SIX);
        heightMap.put('5', Height.FIVE);
        heightMap.put('4', Height.FOUR);
        heightMap.put('3', Height.THREE);
        heightMap.put('2', Height.TWO);
        reverseHeightMap = new HashMap<>();
        for (Map.Entry<Character, Height> entry : heightMap.entrySet()) {
            reverseHeightMap.put(entry.getValue(), entry.getKey());
        }

        suitMap = new HashMap<>();
        suitMap.put('s', Suit.SPADES);
        suitMap.put('c', Suit.CLUBS);
        suitMap.put('d', Suit.DIAMONDS);
        suitMap.put('h', Suit.HEARTS);
        reverseSuitMap = new HashMap<>();
        for (Map.Entry<Character, Suit> entry : suitMap.entrySet()) {
            reverseSuitMap.put(entry.getValue(), entry.getKey());
        }
    }

    public final Height height;
    public final Suit suit;

    /**
     * Private, so within this class cards come only from parseCards.
     */
    private Card(Height height, Suit suit) {
        this.height = height;
        this.suit = suit;
    }

    private static Card parseCard(String card) throws ParseException {
        if (card.length() != 2) {
            // The error offset marks the first bad character: 0 for an unknown height, 1 for an
            // unknown suit; since the length is 2 by then, the Math.min calls below leave those
            // numbers unchanged.
            throw new ParseException("'" + card + "' is not a valid card description", Math.min(card.length(), 2));
        }
        Height height = Card.heightMap.get(card.charAt(0));
        if (height == null) {
            throw new ParseException("'" + card + "' is not a valid card description", Math.min(card.length(), 0));
        }
        Suit suit = Card.suitMap.get(card.charAt(1));
        if (suit == null) {
            throw new ParseException("'" + card + "' is not a valid card description", Math.min(card.length(), 1));
        }
        return new Card(height, suit);
    }

    public static List<Card> parseCards(String list) throws ParseException {
        List<Card> cards = new ArrayList<>();
        // No trimming is done: "Ah,Kd" gives two cards but "Ah, Kd" fails on " Kd", and an empty
        // string fails as one empty card; the first bad card aborts the whole list.
        for (String card : list.split(",")) {
            cards.add(parseCard(card));
        }
        return cards;
    }

    @Override
    public String toString() {
        return Card.reverseHeightMap.get(this.height).toString() + Card.reverseSuitMap.get(this.suit);
    }

    @Override
    public int hashCode() {
        // Sums the two enum hash codes, so cards with equal height and suit hash the same.
        return this.height.hashCode() + this.suit.hashCode();
    }

    @Override
    public int compareTo(Card other) {
        if (other == null) {
            throw new NullPointerException();
        }
        // Suit is ignored, so Ah and As compare as 0; e.g. Kd compared with Ah is positive because
        // KING comes after ACE.
        return this.height.compareTo(other.height);
    }

}
