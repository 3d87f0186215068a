/*
 * An empty class: it declares no fields, constructors or methods.
 */
package hope.common.mock.contract.wire.impl;

public class RuntimeParserLinkageCallback {
}
