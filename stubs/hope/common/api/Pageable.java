// Stand-in for the maker's page type (hope.common.api), written from this library's callers.
package hope.common.api;

import java.util.List;

public class Pageable {

    private List data;

    private int pageIndex;

    private int pageSize;

    private int totalPage;

    public List getData() {
        return data;
    }

    public Pageable setData(List data) {
        this.data = data;
        return this;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public Pageable setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Pageable setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public Pageable setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        return this;
    }
}
