/*
 * Samples each mock rule, LOOPS times where randomness matters, to check ranges and formats. It
 * covers NumberRule bounds, digits and multiples; StringRule candidates, pools and lengths;
 * DateRule direction, gap and birthdays; and ChinaAddressRule levels. It also covers Chinese names
 * and text, ColorRule formats, ImageRule URLs and BoolRule. Rules are built either through
 * fromProto from proto objects read as single-quoted JSON, or through chained setters.
 */
package hope.common.mock.pulse.rules;

import hope.common.mock.Json;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RulesTest {

    /**
     * 200 draws per check make any value outside the bounds likely to show up.
     */
    static final int LOOPS = 200;

    @Test
    void numberRuleBoundsDigitsAndMultiples() {
        // min -5 and max 5 are inclusive, and longValueExact throws if a fraction ever appears.
        NumberRule bounded = NumberRule.fromProto(Json.read("{'min': -5, 'max': 5}", hope.common.proto.mock.NumberRule.class));
        // Two or three integer digits keep the magnitude under 1000, and one or two fraction
        // digits give a scale of 1 or 2, such as 47.3 or 512.08.
        NumberRule digits = NumberRule.fromProto(Json.read("{'minInteger': 2, 'maxInteger': 3, 'minFraction': 1, 'maxFraction': 2}",
                hope.common.proto.mock.NumberRule.class));
        // With both a digit cap and bounds set, values stay in 100..500.
        NumberRule merged = new NumberRule().setMaxDigitsInteger(3).setMin(100L).setMax(500L);
        // multipleOf 10 with max 95 yields 0..90 in steps of ten; 95 is not a multiple of ten, so
        // the largest value is 90.
        NumberRule multiple = new NumberRule().setMultipleOf(10).setMax(95L).setMin(0L);
        for (int i = 0; i < LOOPS; i++) {
            long value = bounded.next().longValueExact();
            assertTrue(value >= -5 && value <= 5);

            BigDecimal d = digits.next();
            assertTrue(d.abs().compareTo(BigDecimal.valueOf(1000)) < 0, d.toString());
            assertTrue(d.scale() >= 1 && d.scale() <= 2, d.toString());

            long m = merged.next().longValueExact();
            assertTrue(m >= 100 && m <= 500);

            long k = multiple.next().longValueExact();
            assertTrue(k % 10 == 0 && k >= 0 && k <= 90, String.valueOf(k));
        }
    }

    @Test
    void stringRuleCandidatesPoolsAndLengths() {
        // Candidates take priority over the pool.
        StringRule candidates = StringRule.fromProto(Json.read("{'candidates': ['a', 'b'], 'pool': 'NUMBER'}",
                hope.common.proto.mock.StringRule.class));
        // The NUMBER pool draws only digits 1 to 9, so length 6 matches [1-9]{6} and zero never
        // appears.
        StringRule numbers = StringRule.fromProto(Json.read("{'pool': 'NUMBER', 'length': 6}", hope.common.proto.mock.StringRule.class));
        StringRule symbols = new StringRule().setPool(StringRule.Pool.SYMBOL).setMin(3).setMax(3);
        // A customized pool replaces the UPPER pool's letters but is still upper-cased, so xy
        // yields only X and Y.
        StringRule custom = new StringRule().setCustomizedPool("xy").setPool(StringRule.Pool.UPPER).setLength(4);
        // Max 5 with no min gives lengths 2 to 5, all in lower case.
        StringRule lower = new StringRule().setPool(StringRule.Pool.LOWER).setMax(5);
        // CAPITALIZE keeps the first character from being lower-case.
        StringRule capital = new StringRule().setPool(StringRule.Pool.CAPITALIZE).setLength(6);
        // min and max of 0 give an empty string, even with a pool set.
        StringRule capitalNone = new StringRule().setPool(StringRule.Pool.CAPITALIZE).setCustomizedPool("ab").setMin(0).setMax(0);
        for (int i = 0; i < LOOPS; i++) {
            assertTrue(Set.of("a", "b").contains(candidates.next()));
            assertTrue(numbers.next().matches("[1-9]{6}"));
            assertEquals(3, symbols.next().length());
            assertTrue(custom.next().matches("[XY]{4}"));
            String low = lower.next();
            assertTrue(low.length() >= 2 && low.length() <= 5 && low.equals(low.toLowerCase()), low);
            String cap = capital.next();
            assertEquals(6, cap.length());
            assertFalse(Character.isLowerCase(cap.charAt(0)), cap);
            assertEquals("", capitalNone.next());
        }
        // A default StringRule still produces non-blank text.
        assertFalse(new StringRule().next().isBlank());
    }

    @Test
    void dateRuleDirectionUnitGapAndBirthday() {
        // Past values fall within 30 days before the draw, and future values within 5 hours after.
        // Both bounds come from clock reads taken before and after the draws, which allows for
        // elapsed time.
        DateRule pastDays = DateRule.fromProto(Json.read("{'dir': 'PAST', 'timeUnit': 'DAYS', 'timeGap': 30}",
                hope.common.proto.mock.DateRule.class));
        DateRule futureHours = new DateRule().setDir(DateRule.Dir.FUTURE).setTimeUnit(TimeUnit.HOURS).setTimeGap(5);
        // An empty birthDay gives ages of 2 to 65; with minAge 18 the test accepts ages of 17 to
        // 65.
        DateRule anyBirthday = DateRule.fromProto(Json.read("{'birthDay': {}}", hope.common.proto.mock.DateRule.class));
        DateRule adult = DateRule.fromProto(Json.read("{'birthDay': {'minAge': 18}}", hope.common.proto.mock.DateRule.class));
        boolean olderThan21 = false;
        for (int i = 0; i < LOOPS; i++) {
            LocalDateTime before = LocalDateTime.now();
            LocalDateTime past = pastDays.next();
            LocalDateTime future = futureHours.next();
            LocalDateTime after = LocalDateTime.now();
            assertTrue(!past.isAfter(after) && !past.isBefore(before.minusDays(30)), past.toString());
            assertTrue(!future.isBefore(before) && !future.isAfter(after.plusHours(5)), future.toString());

            int age = Period.between(anyBirthday.next().toLocalDate(), LocalDate.now()).getYears();
            assertTrue(age >= 2 && age <= 65, String.valueOf(age));
            int adultAge = Period.between(adult.next().toLocalDate(), LocalDate.now()).getYears();
            assertTrue(adultAge >= 17 && adultAge <= 65, String.valueOf(adultAge));
            // Any age above 22 sets olderThan21, which proves adult ages are spread out and not
            // pinned at the minimum.
            olderThan21 |= adultAge > 22;
        }
        assertTrue(olderThan21);
    }

    @Test
    void chinaAddressRuleByTypeWithAndWithoutPrefix() {
        // REGIONS lists the top-level names; each prefixed result starts with one of them.
        List<String> regions = List.of(ChinaAddressRule.REGIONS);
        for (ChinaAddressRule.Type type : ChinaAddressRule.Type.values()) {
            String prefixed = new ChinaAddressRule().setType(type).next();
            String bare = new ChinaAddressRule().setType(type).setWithPrefix(false).next();
            assertFalse(prefixed.isBlank());
            assertFalse(bare.isBlank());
            switch (type) {
                case REGION -> assertTrue(regions.contains(prefixed));
                case PROVINCE, CITY, COUNTY -> {
                    assertTrue(regions.contains(prefixed.split(" ")[0]), prefixed);
                    // A result has at least ordinal + 1 space-separated parts, so each later type
                    // adds at least one part.
                    assertTrue(prefixed.split(" ").length >= type.ordinal() + 1, prefixed);
                    // With withPrefix false the region part is dropped.
                    assertFalse(regions.contains(bare.split(" ")[0]), bare);
                }
                // Any other type is only checked for non-blank output.
                default -> { }
            }
        }
        ChinaAddressRule fromProto = ChinaAddressRule.fromProto(Json.read("{'type': 'REGION'}", hope.common.proto.mock.ChinaAddressRule.class));
        assertTrue(regions.contains(fromProto.next()));
    }

    @Test
    void chineseNamesAndText() {
        // fromProto on an empty proto defaults the type to NAME, and a full name has at least two
        // characters.
        ChineseNameRule defaulted = ChineseNameRule.fromProto(new hope.common.proto.mock.ChineseNameRule());
        assertEquals(ChineseNameRule.Type.NAME, defaulted.getType());
        String first = new ChineseNameRule().setType(ChineseNameRule.Type.FIRST).next();
        String full = defaulted.next();
        assertFalse(first.isBlank());
        assertTrue(full.length() >= 2);
        assertFalse(new ChineseNameRule().setType(ChineseNameRule.Type.LAST).next().isBlank());
        // A WORD with a pool draws only from that pool; length 3 over 甲乙 gives three such
        // characters.
        assertTrue(ChineseRule.fromProto(Json.read("{'type': 'WORD', 'pool': '甲乙', 'length': 3}", hope.common.proto.mock.ChineseRule.class))
                .next().matches("[甲乙]{3}"));
        // A SENTENCE with min and max 4 is four Han characters and a full stop. The default type
        // with min and max 2 gives two sentences of 12 to 18 Han characters each.
        assertTrue(new ChineseRule().setType(ChineseRule.Type.SENTENCE).setMin(4).setMax(4).next().matches("\\p{IsHan}{4}。"));
        assertTrue(new ChineseRule().setMin(2).setMax(2).next().matches("(\\p{IsHan}{12,18}。){2}"));
        // TITLE gives 3 to 7 Han characters with no punctuation.
        assertTrue(new ChineseRule().setType(ChineseRule.Type.TITLE).next().matches("\\p{IsHan}{3,7}"));
    }

    @Test
    void colorRuleByType() {
        // Extracts every number in the rgb text so that each channel can be checked to be at most
        // 255.
        Pattern channels = Pattern.compile("(\\d+)");
        for (int i = 0; i < LOOPS; i++) {
            assertTrue(new ColorRule().setType(ColorRule.Type.HEX).next().matches("#[0-9a-fA-F]{6}"));
            String rgb = new ColorRule().setType(ColorRule.Type.RGB).next();
            assertTrue(rgb.matches("rgb\\(\\d{1,3},\\d{1,3},\\d{1,3}\\)"), rgb);
            Matcher m = channels.matcher(rgb);
            while (m.find()) assertTrue(Integer.parseInt(m.group()) <= 255);
            // RGBA writes alpha as 0 with two decimals, and HSL writes a hue followed by two
            // percentages.
            assertTrue(new ColorRule().setType(ColorRule.Type.RGBA).next().matches("rgba\\(\\d{1,3},\\d{1,3},\\d{1,3},0\\.\\d{2}\\)"));
            assertTrue(new ColorRule().setType(ColorRule.Type.HSL).next().matches("hsl\\(\\d{1,3},\\d{1,3}%,\\d{1,3}%\\)"));
        }
        ColorRule named = ColorRule.fromProto(Json.read("{'type': 'NAME'}", hope.common.proto.mock.ColorRule.class));
        // NAME yields lower-case words separated by spaces.
        assertTrue(named.next().matches("[a-z ]+"));
    }

    @Test
    void imageRuleBuildsItsUrl() {
        ImageRule image = ImageRule.fromProto(Json.read("{'width': 100, 'height': 200, 'backgroundHexColor': '#00AABB',"
                + " 'foregroundHexColor': 'FFFFFF', 'format': 'gif', 'text': 'hi'}", hope.common.proto.mock.ImageRule.class));
        // Both colours appear in the URL without a leading '#', even when one was given with it.
        // The format becomes the file extension, and the text follows as an &text= part.
        assertEquals("http://dummyimage.com/100x200/00AABB/FFFFFF.gif&text=hi", image.next());
        // Defaults give a 200x100 size with no colours, format or text.
        assertEquals("http://dummyimage.com/200x100", new ImageRule().next());
    }

    @Test
    void boolRuleDrawsBothValues() {
        // current true does not fix the value; both true and false appear over the 200 draws.
        BoolRule rule = BoolRule.fromProto(Json.read("{'current': true}", hope.common.proto.mock.BoolRule.class));
        Set<Boolean> seen = new java.util.HashSet<>();
        for (int i = 0; i < LOOPS; i++) seen.add(rule.next());
        assertEquals(Set.of(true, false), seen);
    }
}
