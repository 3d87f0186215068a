// Stand-in for the maker's rule contract (hope.common.service), written from this library's callers.
package hope.common.service.rule;

/**
 * A named mock rule.
 */
public interface Rule<T> {

    /**
     * Stands for "no rule".
     */
    Rule EMPTY = () -> "empty";

    String name();
}
