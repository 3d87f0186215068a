/*
 * Returns a freshly generated, valid Chinese resident ID number from the shared FAKER on each
 * call.
 */
package hope.common.mock.pulse.nature;

import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.Pulsar;

/**
 * 中国居民身份证号 (18位, 含校验位)
 */
public class ChineseIDPulsar implements Pulsar<String>, Constant {

    @Override
    public String next() {
        return FAKER.idNumber().validZhCNSsn();
    }
}
