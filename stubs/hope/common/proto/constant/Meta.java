// Stand-in for the maker's enum constant descriptor (hope.common.proto), written from this library's callers.
package hope.common.proto.constant;

public class Meta {

    private String title;

    public String getTitle() {
        return title;
    }
}
