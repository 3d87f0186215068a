/*
 * Contract for turning external content, given either as a byte stream or as text, into a Module.
 */
package hope.common.mock.protocol;

import hope.common.service.Module;

import java.io.InputStream;

public interface External2JavaRuntimeBridge {

    /**
     * 二进制转为Module
     */
    Module toModule(final InputStream content);

    /**
     * 文本转为Module
     */
    Module toModule(final String content);

}
