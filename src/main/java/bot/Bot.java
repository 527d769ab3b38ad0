package bot;

import holdem.Action;
import holdem.GameState;

import java.util.Scanner;

import parser.InvalidMessageException;
import parser.MessageParser;

public class Bot {
    public static void main(String[] args) {
        GameState game = new GameState();
        Strategy bot1 = new SimpleStrategy();
        MessageParser parser1 = new MessageParser(game, bot1);

        Scanner scan = new Scanner(System.in);
        while (scan.hasNextLine()) {
            try {
                Action act = parser1.parseMessage(scan.nextLine());
                if(act != null) {
                    System.out.println(act.toString());
                }
            } catch (InvalidMessageException e) {
                System.err.println(e.getMessage());
                e.printStackTrace();
            }
        }

        scan.close();
    }
}
