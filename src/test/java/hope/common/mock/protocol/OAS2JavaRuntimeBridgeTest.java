/*
 * Checks that OAS2JavaRuntimeBridge parses the shop descriptor into a Module from either a stream
 * or a string. It also checks that bad input is reported as a parser error with its cause, and
 * that the resulting Module has no api context. EnumerationDTO is checked for surviving a Jackson
 * round trip.
 */
package hope.common.mock.protocol;

import hope.common.api.exceptions.HopeErrorDetailException;
import hope.common.mock.Json;
import hope.common.mock.exceptions.MockException;
import hope.common.service.Module;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import tools.jackson.databind.json.JsonMapper;

import static org.junit.jupiter.api.Assertions.*;

class OAS2JavaRuntimeBridgeTest {

    final OAS2JavaRuntimeBridge bridge = new OAS2JavaRuntimeBridge();

    @Test
    void readsProjectServicesAndComponentsFromStreamAndText() throws Exception {
        Module module = Json.shopModule();
        assertEquals("shop", module.project().getArtifact().getArtifactId());
        assertEquals("t", module.project().getDomain());
        // The shop service has sixteen operations, and t.Status is recognised as an enum
        // component.
        assertEquals(16, module.service().services().get("t.Shop").getItems().size());
        assertTrue(module.service().components().get("t.Status").isEnum());

        // Parsing the same resource as a String must yield the same component names as parsing the
        // stream.
        String text = new String(Json.class.getResourceAsStream("/shop.json").readAllBytes(), StandardCharsets.UTF_8);
        Module fromText = bridge.toModule(text);
        assertEquals(module.service().components().keySet(), fromText.service().components().keySet());
    }

    @Test
    void malformedOrProjectlessDescriptorFailsAsParserError() {
        // Invalid JSON, and valid JSON without a project, both surface as
        // HopeErrorDetailException. Its message contains OAS_FAIL_PARSER and it keeps the
        // underlying cause.
        for (String bad : new String[]{"{ not json", "{\"services\": {}}"}) {
            HopeErrorDetailException e = assertThrows(HopeErrorDetailException.class, () -> bridge.toModule(bad));
            assertTrue(e.getMessage().contains("OAS_FAIL_PARSER"));
            assertNotNull(e.getCause());
        }
        // A truncated stream fails the same way and also keeps its cause.
        HopeErrorDetailException e = assertThrows(HopeErrorDetailException.class,
                () -> bridge.toModule(new ByteArrayInputStream("[".getBytes())));
        assertNotNull(e.getCause());
    }

    @Test
    void adHocCollectorHasNoApiContext() {
        // Asking a bridge-built module for its api context throws MockException.
        assertThrows(MockException.class, () -> Json.shopModule().service().apiContext());
    }

    @Test
    void enumerationRoundTripsThroughJackson() {
        JsonMapper mapper = JsonMapper.builder().build();
        EnumerationDTO dto = new EnumerationDTO().setTitle("ON").setCode(3).setCodeStr("c3").setDeprecated(true)
                .setDescription("d").setDescription2("d2");
        // A write followed by a read means each field set above must survive serialization. A
        // default EnumerationDTO reports empty, while a filled one does not.
        EnumerationDTO back = mapper.readValue(mapper.writeValueAsString(dto), EnumerationDTO.class);
        assertEquals("ON", back.title());
        assertEquals(3, back.code());
        assertEquals("c3", back.codeStr());
        assertTrue(back.deprecated());
        assertEquals("d2", back.description2());
        assertFalse(back.empty());
        assertTrue(new EnumerationDTO().empty());
    }
}
