/*
 * Feeds Bot.main a scripted game through a swapped standard input and captures standard output and
 * error, checking that one action request yields exactly one bet line and that a bad line is
 * reported without ending the read loop.
 */
package bot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class BotTest {

	@Test
	void mainPrintsOneMovePerActionAndReadsOnAfterBadLine() {
		String lines = "update_game hand 1\nupdate_hand hand self Ah,As\nnot a message\nupdate_hand pot 30\n"
				+ "update_hand amount_to_call 10\nupdate_hand min_bet 20\naction 5000\n";
		InputStream in = System.in;
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream(lines.getBytes()));
			System.setOut(new PrintStream(printed, true));
			System.setErr(new PrintStream(errors, true));
			Bot.main(new String[0]);
		} finally {
			// Restoring the streams in finally keeps a throwing main from leaving later tests
			// writing into these buffers.
			System.setIn(in);
			System.setOut(out);
			System.setErr(err);
		}
		assertTrue(printed.toString().matches("bet \\d+\\R"), printed.toString());
		assertEquals("Invalid message: not a message", errors.toString().lines().findFirst().orElse(""));
	}

}
