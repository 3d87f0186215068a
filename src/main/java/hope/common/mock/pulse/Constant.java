/*
 * Shared static data generators built on the Datafaker library: a default Faker, a healthcare
 * Faker and a Faker using the China locale. Static helpers delegate to the default Faker's random
 * source and its providers. Classes implement this interface to reach the fakers by their plain
 * names, while the helpers are called as Constant.nextInt and so on.
 */
package hope.common.mock.pulse;

import java.util.Locale;

import net.datafaker.Faker;
import net.datafaker.providers.entertainment.GameOfThrones;
import net.datafaker.providers.entertainment.LordOfTheRings;
import net.datafaker.providers.healthcare.HealthcareFaker;

public interface Constant {

    /**
     * Single shared instance; every helper below draws from FAKER, so all callers share its random
     * state.
     */
    public static final Faker FAKER = new Faker();

    public static final HealthcareFaker HEALTHCARE_FAKER = new HealthcareFaker();
    // 中国
    public static final Faker CN_FAKER = new Faker(Locale.CHINA);


    static LordOfTheRings lordOfTheRings() {
        return FAKER.lordOfTheRings();
    }

    /**
     * 正则表达式
     */
    static String regexify(String regex) {
        return FAKER.regexify(regex);
    }

    /**
     * 整数，可能会有负数的情况
     */
    static int nextInt(int min, int max) {
        // Bounds given in reverse order are swapped, so nextInt(5, 1) behaves like nextInt(1, 5).
        // Datafaker treats both bounds as inclusive, which is why the pulsars pass size - 1 as
        // max.
        if (min > max) {
            int temp = min;
            min = max;
            max = temp;
        }
        return FAKER.random().nextInt(min, max);
    }

    /**
     * 随机整数值
     */
    static int nextInt() {
        return FAKER.random().nextInt();
    }


    /**
     * long 可能有负数
     */
    static long nextLong(long min, long max) {
        // Reversed bounds are swapped as in nextInt, e.g. nextLong(10, -10) draws from -10 to 10.
        if (min > max) {
            long temp = min;
            min = max;
            max = temp;
        }
        return FAKER.random().nextLong(min, max);
    }

    /**
     * 随机 long 值
     */
    static long nextLong() {
        return FAKER.random().nextLong();
    }


    /**
     * 浮点，范围[0,1)
     */
    static float nextFloat() {
        return FAKER.random().nextFloat();
    }

    static double nextDouble() {
        return FAKER.random().nextDouble();
    }

    static boolean nextBoolean() {
        return FAKER.random().nextBoolean();
    }

    /**
     * 邮件
     */
    static String emailAddress() {
        return FAKER.internet().emailAddress();
    }

    static GameOfThrones gameOfThrones() {
        return FAKER.gameOfThrones();
    }

    /**
     * 随机字节
     */
    static byte[] nextRandomBytes(int numberOfBytes) {
        return FAKER.random().nextRandomBytes(numberOfBytes);
    }

}
