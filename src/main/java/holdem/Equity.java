package holdem;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Estimates how often hole cards win against one random opponent hand, by dealing the unknown cards at random and
 * comparing the best five-card hands of both players.
 */
public final class Equity {

    /** Deals per estimate: enough that two estimates of the same hand differ by well under 0.01. */
    private static final int DEALS = 50000;

    /**
     * Category numbers fill the top bits of a score, so their order is the order of hand strength;
     * 8 needs four bits from bit 21 up.
     */
    private static final int HIGH_CARD = 0;
    private static final int PAIR = 1;
    private static final int TWO_PAIR = 2;
    private static final int THREE_OF_A_KIND = 3;
    private static final int STRAIGHT = 4;
    private static final int FLUSH = 5;
    private static final int FULL_HOUSE = 6;
    private static final int FOUR_OF_A_KIND = 7;
    private static final int STRAIGHT_FLUSH = 8;

    private Equity() {
    }

    /**
     * Returns the pre-flop equity of the given hole cards: the share of pots they win, ties counting half, when the
     * opponent's two cards and the five board cards are dealt at random from the 50 cards left.
     *
     * @param hand the two hole cards
     * @return the equity, between 0 and 1
     */
    public static double preFlopEquity(List<Card> hand) {
        int[] own = new int[7];
        int[] opponent = new int[7];
        own[0] = code(hand.get(0));
        own[1] = code(hand.get(1));
        int[] deck = new int[52];
        int size = 0;
        for (int card = 0; card < 52; card++) {
            if (card != own[0] && card != own[1]) {
                deck[size++] = card;
            }
        }
        ThreadLocalRandom random = ThreadLocalRandom.current();
        double won = 0;
        for (int deal = 0; deal < DEALS; deal++) {
            // moves seven random cards to the end of the deck: the opponent's two, then the board's five
            for (int i = 1; i <= 7; i++) {
                // Picks among the cards not yet moved, index 0 to size - i: 0 to 49 first, down to
                // 0 to 43. The deck is never reset; it stays an ordering of the same 50 cards, so
                // each deal starts from the last one's order.
                int pick = random.nextInt(size - i + 1);
                int card = deck[pick];
                deck[pick] = deck[size - i];
                deck[size - i] = card;
            }
            // deck[size - 1] and deck[size - 2] were picked first; the board is deck[size - 3]
            // down to deck[size - 7].
            opponent[0] = deck[size - 1];
            opponent[1] = deck[size - 2];
            for (int i = 2; i < 7; i++) {
                own[i] = deck[size - 1 - i];
                // Both players share the five board cards.
                opponent[i] = own[i];
            }
            int ownScore = score(own);
            int opponentScore = score(opponent);
            if (ownScore > opponentScore) {
                won += 1;
            } else if (ownScore == opponentScore) {
                won += 0.5;
            }
        }
        return won / DEALS;
    }

    /**
     * Returns the card as a number from 0 to 51: four times its rank (0 for a two, 12 for an ace) plus its suit.
     */
    static int code(Card card) {
        // Height lists the ace first and the two last
        return (Card.Height.TWO.ordinal() - card.height.ordinal()) * 4 + card.suit.ordinal();
    }

    /**
     * Scores the best five-card hand among the given card codes: the better hand scores higher and equal hands score
     * the same. From the top bits down: the category, up to two ranks that decide within it, then the kickers as a
     * mask of ranks.
     */
    static int score(int... cards) {
        // rank is code / 4 and suit code % 4; per suit a mask of ranks, plus one mask of all
        // ranks.
        int[] count = new int[13];
        int[] suited = new int[4];
        int ranks = 0;
        for (int card : cards) {
            count[card / 4]++;
            suited[card % 4] |= 1 << card / 4;
            ranks |= 1 << card / 4;
        }
        int flush = 0;
        // With seven cards at most one suit reaches five; a straight flush beats every other hand,
        // so it returns at once.
        for (int mask : suited) {
            if (Integer.bitCount(mask) >= 5) {
                int high = straightHigh(mask);
                if (high >= 0) {
                    return value(STRAIGHT_FLUSH, high, 0, 0);
                }
                flush = mask;
            }
        }
        int four = -1;
        int three = -1;
        int pair = -1;
        int secondPair = -1;
        // From the ace down, so the first rank found of each count is the highest.
        for (int rank = 12; rank >= 0; rank--) {
            if (count[rank] == 4) {
                four = rank;
            } else if (count[rank] == 3 && three < 0) {
                three = rank;
            } else if (count[rank] >= 2) {
                // a second three of a kind plays as a pair
                if (pair < 0) {
                    pair = rank;
                } else if (secondPair < 0) {
                    secondPair = rank;
                }
            }
        }
        int straight = straightHigh(ranks);
        // Checked from the strongest category down; the first that applies decides.
        if (four >= 0) {
            return value(FOUR_OF_A_KIND, four, 0, top(ranks & ~(1 << four), 1));
        } else if (three >= 0 && pair >= 0) {
            return value(FULL_HOUSE, three, pair, 0);
        } else if (flush != 0) {
            return value(FLUSH, 0, 0, top(flush, 5));
        } else if (straight >= 0) {
            return value(STRAIGHT, straight, 0, 0);
        } else if (three >= 0) {
            return value(THREE_OF_A_KIND, three, 0, top(ranks & ~(1 << three), 2));
        } else if (secondPair >= 0) {
            // Only the two played pairs leave the mask, so a third pair's rank can still be the
            // kicker.
            return value(TWO_PAIR, pair, secondPair, top(ranks & ~(1 << pair) & ~(1 << secondPair), 1));
        } else if (pair >= 0) {
            return value(PAIR, pair, 0, top(ranks & ~(1 << pair), 3));
        } else {
            return value(HIGH_CARD, 0, 0, top(ranks, 5));
        }
    }

    private static int value(int category, int rank, int secondRank, int kickers) {
        // Kickers use bits 0 to 12, the second rank 13 to 16, the first rank 17 to 20, the
        // category 21 up. Aces with king, queen, jack: 1 << 21 | 12 << 17 | 1 << 11 | 1 << 10 | 1
        // << 9.
        return category << 21 | rank << 17 | secondRank << 13 | kickers;
    }

    /** Keeps the given number of highest ranks of the mask: comparing two such masks compares their kickers. */
    private static int top(int ranks, int number) {
        while (Integer.bitCount(ranks) > number) {
            // ranks & (ranks - 1) clears the lowest set bit, so the highest ranks remain; a mask
            // with no more than number bits comes back unchanged.
            ranks &= ranks - 1;
        }
        return ranks;
    }

    /** Returns the rank of the highest card of the best straight in the mask of ranks, or -1; an ace also plays low. */
    private static int straightHigh(int ranks) {
        // bit 0 is the ace played low, bit r + 1 is rank r
        int withLowAce = ranks << 1 | ranks >> 12;
        // Going down from ace-high returns the best straight; high 3 is the five-high straight
        // with the ace low, bits 0 to 4.
        for (int high = 12; high >= 3; high--) {
            // Tests the bits of ranks high - 4 to high; for high 12 that is bits 9 to 13, ten to
            // ace.
            if ((withLowAce >> (high - 3) & 0x1F) == 0x1F) {
                return high;
            }
        }
        return -1;
    }

}
