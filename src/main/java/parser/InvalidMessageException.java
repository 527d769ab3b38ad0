package parser;

/**
 * Custom exception that signifies that a given message can not be understood by the parser.
 */
public class InvalidMessageException extends Exception {

    /**
     * Exception is Serializable, so a fixed id is declared.
     */
    private static final long serialVersionUID = 1841387791326381583L;

    /**
     * @param msg the error message.
     */
    public InvalidMessageException(String msg) {
        super(msg);
    }

    /**
     * @param msg the error message.
     * @param e the exception that caused this one.
     */
    public InvalidMessageException(String msg, Throwable e) {
        // Keeps the cause so the printed stack trace shows the underlying parse failure.
        super(msg, e);
    }
}
