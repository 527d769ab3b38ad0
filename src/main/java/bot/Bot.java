/*
 * Runs the bot as a line-driven loop: each line from standard input goes to the parser, which
 * updates the shared game state, and any returned action is printed to standard output.
 */
package bot;

import holdem.Action;
import holdem.GameState;

import java.util.Scanner;

import parser.InvalidMessageException;
import parser.MessageParser;

public class Bot {
    public static void main(String[] args) {
        GameState game = new GameState();
        Strategy strategy = new SimpleStrategy();
        MessageParser parser = new MessageParser(game, strategy);

        Scanner scan = new Scanner(System.in);
        while (scan.hasNextLine()) {
            try {
                Action act = parser.parseMessage(scan.nextLine());
                // Only "action" messages can produce a result, so all other lines print nothing.
                if(act != null) {
                    System.out.println(act.toString());
                }
            } catch (InvalidMessageException e) {
                // A bad line is reported on standard error and the loop keeps reading.
                System.err.println(e.getMessage());
                e.printStackTrace();
            }
        }

        scan.close();
    }
}
