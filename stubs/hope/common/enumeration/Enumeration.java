// Stand-in for the maker's enumeration contract (hope.common.enumeration), written from this library's callers.
package hope.common.enumeration;

public interface Enumeration<T> {

    String title();

    /**
     * An entry without a title is empty.
     */
    default boolean empty() {
        return title() == null || title().isBlank();
    }
}
