/*
 * Test helpers: read swaps every ' for " before parsing with one shared mapper, so test JSON
 * cannot hold a literal apostrophe. shopModule parses the /shop.json classpath resource, and shop
 * wraps a new parse of it in a WireContext.
 */
package hope.common.mock;

import hope.common.mock.contract.wire.WireContext;
import hope.common.mock.protocol.OAS2JavaRuntimeBridge;
import hope.common.service.Module;

import tools.jackson.databind.json.JsonMapper;

/**
 * Builds descriptor objects from JSON, written with ' for ".
 */
public final class Json {

    static final JsonMapper MAPPER = JsonMapper.builder().build();

    public static <T> T read(String json, Class<T> type) {
        return MAPPER.readValue(json.replace('\'', '"'), type);
    }

    public static Module shopModule() {
        return new OAS2JavaRuntimeBridge().toModule(Json.class.getResourceAsStream("/shop.json"));
    }

    public static WireContext shop() {
        return new WireContext(shopModule());
    }
}
