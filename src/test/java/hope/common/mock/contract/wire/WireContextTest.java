/*
 * Exercises a WireContext built from the shop descriptor. It mocks by path, by service name and
 * method name, and by Service and ServiceMethod objects, then checks the shapes of the results. In
 * these tests a null RuntimeContext yields text values, while a new RuntimeContext keeps Java
 * objects. RuntimeContext also caps recursion through maxStep and carries date formats and
 * translators. The helpers map, payload and depth unwrap and measure the nested maps and lists
 * that the mocks return.
 */
package hope.common.mock.contract.wire;

import hope.common.api.Pageable;
import hope.common.api.Result;
import hope.common.mock.Json;
import hope.common.service.api.Service;
import hope.common.service.api.ServiceMethod;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import net.datafaker.providers.base.TimeAndDate;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WireContextTest {

    /**
     * JUnit creates a new test instance per method by default, so each test starts from a freshly
     * parsed WireContext.
     */
    final WireContext wire = Json.shop();

    /**
     * Asserts the type before casting, so a wrong shape fails with an assertion message instead of
     * a ClassCastException.
     */
    static Map map(Object value) {
        assertInstanceOf(Map.class, value);
        return (Map) value;
    }

    /**
     * Unwraps a Result, and fails when the response was not wrapped.
     */
    static Object payload(Object value) {
        return assertInstanceOf(Result.class, value).getPayload();
    }

    /**
     * Depth of nested maps and lists.
     */
    static int depth(Object value) {
        // Only maps add a level, while lists pass on the depth of their deepest element. For
        // example, [{a:{}}] has depth 2, and a scalar or an empty list has depth 0.
        int inner = 0;
        if (value instanceof Map m) {
            for (Object v : m.values()) inner = Math.max(inner, depth(v));
            return inner + 1;
        }
        if (value instanceof List l) {
            for (Object v : l) inner = Math.max(inner, depth(v));
        }
        return inner;
    }

    @Test
    void mocksAnOperationByPathByClassAndMethodAndByServiceMethod() {
        // /order returns a Result whose payload map holds all eight order fields.
        Map order = map(payload(wire.mock("/order", null)));
        assertTrue(order.keySet().containsAll(Set.of("id", "paid", "items", "top", "box", "status", "tags", "pay")));
        map(payload(wire.mock("t.Shop", "order", null)));

        // A Service and ServiceMethod taken from a separate parse of the descriptor also resolve.
        Service shop = Json.shopModule().service().services().get("t.Shop");
        ServiceMethod method = shop.getItems().get(0);
        map(payload(wire.mock(shop, method, null)));
    }

    @Test
    void componentCarriesEveryKindOfField() {
        // The first request links Order while Item is still unscanned: items must be a list even so.
        Map order = map(wire.mock("/order/raw", null));
        // With a null context values come back as text: id as an integer string, and paid as
        // "true" or "false".
        assertTrue(String.valueOf(order.get("id")).matches("-?\\d+"));
        assertTrue(Set.of("true", "false").contains(order.get("paid")));
        List items = assertInstanceOf(List.class, order.get("items"));
        // items has 1 to 5 entries, and each name is 2 to 5 characters long.
        assertTrue(items.size() >= 1 && items.size() <= 5);
        for (Object item : items) {
            String name = (String) map(item).get("name");
            assertTrue(name.length() >= 2 && name.length() <= 5, name);
        }
        List top = assertInstanceOf(List.class, order.get("top"));
        assertTrue(top.size() >= 1 && top.size() <= 2);
        // box is a map whose size field is text that parses to 1..9.
        int size = Integer.parseInt((String) map(map(order.get("box"))).get("size"));
        assertTrue(size >= 1 && size <= 9);
        assertTrue(Set.of("ON", "OFF").contains(order.get("status")));
        Map tags = map(order.get("tags"));
        assertFalse(tags.isEmpty());
        tags.forEach((k, v) -> assertInstanceOf(String.class, v));
        Map pay = map(order.get("pay"));
        // pay is a tagged variant: kind "item" carries name, and any other kind must carry size.
        assertTrue(pay.get("kind").equals("item") ? pay.containsKey("name") : pay.containsKey("size"));
    }

    @Test
    void firstMockLinksEveryComponentItsResponseReaches() {
        // Root reaches ten components, each linked on this first request.
        Map root = map(wire.mock("/root", null));
        assertEquals(10, root.size());
        // The failure message names the entry and its value, showing which component came back
        // unlinked.
        root.forEach((name, value) -> assertTrue(map(value).containsKey("v"), name + "=" + value));
    }

    @Test
    void arrayAndMapRulesKeepTheirShapeInAFieldAndAResponse() {
        // Twenty rounds sample the random sizes: to holds 2 or 3 email strings, cc 1 or 2, and
        // meta 1 or 2 string values.
        for (int i = 0; i < 20; i++) {
            Map mail = map(wire.mock("/mail", null));
            List to = assertInstanceOf(List.class, mail.get("to"));
            assertTrue(to.size() >= 2 && to.size() <= 3, String.valueOf(to));
            to.forEach(address -> assertTrue(((String) address).contains("@")));
            List cc = assertInstanceOf(List.class, mail.get("cc"));
            assertTrue(cc.size() >= 1 && cc.size() <= 2, String.valueOf(cc));
            cc.forEach(address -> assertTrue(((String) address).contains("@")));
            Map meta = map(mail.get("meta"));
            assertTrue(meta.size() >= 1 && meta.size() <= 2, String.valueOf(meta));
            meta.forEach((key, value) -> assertInstanceOf(String.class, value));

            // As a bare response, /addresses keeps its array shape, always with one email string.
            List addresses = assertInstanceOf(List.class, wire.mock("/addresses", null));
            assertEquals(1, addresses.size());
            assertTrue(((String) addresses.get(0)).contains("@"));
        }
    }

    @Test
    void shapesResponsesAsResultPageListScalarAndEmpty() {
        // /box/page wraps a Pageable holding 2 to 5 map entries.
        Pageable page = assertInstanceOf(Pageable.class, payload(wire.mock("/box/page", null)));
        assertTrue(page.getData().size() >= 2 && page.getData().size() <= 5);
        page.getData().forEach(WireContextTest::map);

        // /boxes returns a bare list, not a Result.
        List boxes = assertInstanceOf(List.class, wire.mock("/boxes", null));
        assertTrue(boxes.size() >= 2 && boxes.size() <= 5);

        // /status returns an enum constant unwrapped, while /count wraps a numeric string in a
        // Result.
        assertTrue(Set.of("ON", "OFF").contains(wire.mock("/status", null)));
        int count = Integer.parseInt((String) payload(wire.mock("/count", null)));
        assertTrue(count >= 1 && count <= 9);

        // An operation without a response body gives "ok", either wrapped or raw.
        assertEquals("ok", payload(wire.mock("/delete", null)));
        assertEquals("ok", wire.mock("/delete/raw", null));
        // An unknown component gives a MISSED_COMPONENT payload instead of an exception. An
        // unknown path or method gives a "No mock factory" message as the whole result.
        assertEquals("MISSED_COMPONENT: t.Ghost", payload(wire.mock("/ghost", null)));
        assertEquals("No mock factory for: /nowhere", wire.mock("/nowhere", null));
        assertEquals("No mock factory for: t.Shop#nothing", wire.mock("t.Shop", "nothing", null));
    }

    @Test
    void selfReferencingComponentsStopAtTheMaxSteps() {
        // Seven components deep at most; a map field adds one map level between two of them.
        for (String path : new String[]{"/tree", "/node", "/link"}) {
            for (int i = 0; i < 20; i++) {
                assertTrue(depth(wire.mock(path, null)) <= (path.equals("/node") ? 15 : 7), path);
            }
        }
        // With maxStep 2 the root and one level of children are built, and each child's children
        // come back as an empty list.
        RuntimeContext shallow = new RuntimeContext();
        shallow.setMaxStep(2);
        assertEquals(2, shallow.getMaxStep());
        for (Object child : (List) map(wire.mock("/tree", shallow)).get("children")) {
            assertEquals(List.of(), map(child).get("children"));
        }
        // After setting 1 the getter still reports 2, so 1 does not become the limit.
        shallow.setMaxStep(1);
        assertEquals(2, shallow.getMaxStep());
    }

    @Test
    void runtimeContextFormatsPlainResultsAndKeepsObjectsOtherwise() {
        for (int i = 0; i < 50; i++) {
            // Without a context, temporal values are ISO text that LocalDate, LocalTime and
            // LocalDateTime can parse back.
            Map plain = map(wire.mock("/when", null));
            LocalDate.parse((String) plain.get("date"));
            LocalTime.parse((String) plain.get("time"));
            LocalDateTime.parse((String) plain.get("at"));
        }

        // A plain context formats each temporal kind with its own pattern; for example,
        // yyyyMMddHHmm gives twelve digits.
        RuntimeContext formatted = new RuntimeContext().setResultPlain(true);
        formatted.setDateFormat("yyyy/MM/dd");
        formatted.setTimeFormat("HH-mm");
        formatted.setDateTimeFormat("yyyyMMddHHmm");
        Map when = map(wire.mock("/when", formatted));
        assertTrue(((String) when.get("date")).matches("\\d{4}/\\d{2}/\\d{2}"));
        assertTrue(((String) when.get("time")).matches("\\d{2}-\\d{2}"));
        assertTrue(((String) when.get("at")).matches("\\d{12}"));

        // A new RuntimeContext is not plain, so temporal values stay objects and paid stays a
        // Boolean.
        Map objects = map(wire.mock("/when", new RuntimeContext()));
        assertInstanceOf(LocalDate.class, objects.get("date"));
        assertInstanceOf(LocalTime.class, objects.get("time"));
        assertInstanceOf(LocalDateTime.class, objects.get("at"));
        assertInstanceOf(Boolean.class, map(wire.mock("/order/raw", new RuntimeContext())).get("paid"));
    }

    @Test
    void translatorLookupPrefersAddedThenNatureThenValueOf() {
        RuntimeContext context = new RuntimeContext();
        Function upper = o -> "U" + o;
        // An added translator comes back as the very same instance.
        context.addTranslator(UUID.class, upper);
        assertSame(upper, context.getTranslator(UUID.class));

        // For a datafaker TimeAndDate provider, the nature translator produces ISO instant text.
        Object dateTime = context.getTranslator(TimeAndDate.class).apply(hope.common.mock.pulse.Constant.FAKER.timeAndDate());
        java.time.Instant.parse((String) dateTime);

        // Other classes get a fallback that turns 5 into "5" and keeps null as null, not the text
        // "null".
        Function fallback = context.getTranslator(Integer.class);
        assertEquals("5", fallback.apply(5));
        assertNull(fallback.apply(null));
    }

    @Test
    void equalityRestsOnTheProjectIdentity() {
        // Two contexts from separate parses of the same descriptor are equal and have equal
        // hashes.
        assertEquals(wire, Json.shop());
        assertEquals(wire.hashCode(), Json.shop().hashCode());
    }
}
