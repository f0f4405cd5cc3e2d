package powerview;

//分页: 当前页号, 向上翻页
class PagingModel {
    protected int mPageOffset = 0;

    public void pageUp() {
        if (mPageOffset > 0)
            mPageOffset--;
    }

    public int getPageOffset() {
        return mPageOffset;
    }
}
