/*
 * Pulsar yielding a random gender label, English or Chinese depending on the constructor flag,
 * with both labels equally likely.
 */
package hope.common.mock.pulse.nature;

import hope.common.mock.pulse.Pulsar;

import java.util.Random;

public class GenderPulsar implements Pulsar<String> {

    /**
     * Each instance owns its own java.util.Random rather than using the shared Faker random
     * source.
     */
    protected final Random random = new Random();

    protected final boolean chinese;

    protected final String[] gender = new String[]{
            "Male",
            "Female"
    };

    protected final String[] cn_gender = new String[]{
            "男",
            "女"
    };

    public GenderPulsar(boolean chinese) {
        this.chinese = chinese;
    }

    @Override
    public String next() {
        var male = random.nextBoolean();
        if (chinese) {
            // Index 0 holds the male label in both arrays, so the two languages stay aligned.
            return male ? cn_gender[0] : cn_gender[1];
        } else {
            return male ? gender[0] : gender[1];
        }
    }
}
