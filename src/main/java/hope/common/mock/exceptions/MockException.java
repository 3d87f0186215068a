package hope.common.mock.exceptions;

/**
 * Unchecked failure of a mock setup, such as an enum without constants.
 */
public class MockException extends RuntimeException {

    public MockException(String message) {
        super(message);
    }
}
