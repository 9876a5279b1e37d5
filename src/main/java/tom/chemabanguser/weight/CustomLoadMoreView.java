/*
 * Footer the list adapter adds for paging. The adapter switches among the three ids returned here
 * by load state, so each id must exist in view_load_more.
 */
package tom.chemabanguser.weight;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import tom.chemabanguser.R;

/**
 * 列表底部的加载更多：加载中、没有更多、加载失败三种状态，布局见 view_load_more。
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }
}
