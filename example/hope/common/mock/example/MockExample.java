/*
 * Turns an API descriptor into printed sample data. OAS2JavaRuntimeBridge parses the file named by
 * the first argument, or a default path, into a Module. A WireContext built on that Module then
 * mocks each ServiceMethod of each Service by its path. The input stream is closed as soon as
 * parsing ends, because everything after it works from the Module alone. One Jackson mapper
 * serializes each result, which is printed after its path.
 */
package hope.common.mock.example;

import hope.common.mock.contract.wire.WireContext;
import hope.common.mock.protocol.OAS2JavaRuntimeBridge;
import hope.common.service.Module;
import hope.common.service.api.Service;
import hope.common.service.api.ServiceMethod;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;

import tools.jackson.databind.ObjectMapper;
import tools.jackson.databind.json.JsonMapper;

/**
 * Reads an API descriptor, builds a WireContext on it and prints the mock of every operation, by
 * path, as JSON.
 */
public class MockExample {

    public static void main(String[] args) throws Exception {
        final String descriptor = args.length > 0 ? args[0] : "example/api.json";
        final Module module;
        try (InputStream in = new FileInputStream(descriptor)) {
            module = new OAS2JavaRuntimeBridge().toModule(in);
        }
        final WireContext wireContext = new WireContext(module);
        final ObjectMapper json = JsonMapper.builder().build();
        final Map<String, Service> services = module.service().services();
        for (Service service : services.values()) {
            for (ServiceMethod method : service.getItems()) {
                System.out.println(method.getPath() + " -> "
                        + json.writeValueAsString(wireContext.mock(method.getPath(), null)));
            }
        }
    }
}
