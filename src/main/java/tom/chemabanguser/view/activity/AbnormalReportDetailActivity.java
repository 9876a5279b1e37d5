/*
 * Shows one abnormal report, with its name, its text, a three-column picture grid and a paged
 * comment list with a box for posting a new comment. init reads the report id from the intent and
 * asks only for the detail. detail() fills the views, stores the bean's id as the transaction id
 * and then starts the comment load, so comments are always requested after the detail has arrived.
 * The presenter reads the ids, the page and the typed text through the getters. Comment pages
 * follow the same rules as the order list: page 0 replaces the rows, later pages append, and a
 * page with fewer than 10 rows ends the paging.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.AbnormalCommentAdapter;
import tom.chemabanguser.adapter.AbnormalPicAdapter;
import tom.chemabanguser.bean.AbnormalCommmentBean;
import tom.chemabanguser.bean.AbnormalReportDetailBean;
import tom.chemabanguser.interfaces.view.IAbnormalReportDetailView;
import tom.chemabanguser.presenter.AbnormalReportDetailPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;
import tom.chemabanguser.weight.SpaceItemDecoration;

public class AbnormalReportDetailActivity extends BaseActivity<AbnormalReportDetailPresenter> implements IAbnormalReportDetailView, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.pic_recycler)
    RecyclerView picRecycler;
    @BindView(R.id.pic_rl)
    RelativeLayout picRl;
    @BindView(R.id.comment_recycler)
    RecyclerView commentRecycler;
    @BindView(R.id.ed)
    EditText ed;
    /**
     * Report id taken from the "id" extra; it stays -1 if the extra is missing, and the presenter
     * reads it through report_id().
     */
    private int reprot_id = -1;
    /**
     * Stays -1 until detail() stores the detail bean's id; the presenter reads it through
     * transacations_id() for comment requests.
     */
    private int trancationId = -1;
    /**
     * Zero-based comment page, set to 0 after posting and raised by one on each load-more.
     */
    private int page = 0;
    private List<AbnormalCommmentBean> commmentBeans = new ArrayList<>();
    private AbnormalCommentAdapter commentAdapter;
    private AbnormalPicAdapter picAdapter;
    /**
     * A separate ArrayList copy of the picture strings, passed whole to the photo viewer in the
     * Intent.
     */
    private ArrayList<String> picList = new ArrayList<>();

    @Override
    public void showLoading() {
        // Blocking wait dialog for actions such as posting, apart from the full-screen state view
        // used for loading the page.
        Utils.showWaitDialog(this, "");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    public void showStateContent() {
        mStateView.showContent();
    }

    @Override
    public void showStateError() {
        mStateView.showRetry();
    }

    @Override
    public int report_id() {
        return reprot_id;
    }

    @Override
    public int transacations_id() {
        return trancationId;
    }

    @Override
    public void detail(AbnormalReportDetailBean detailBean) {
        nameTv.setText(detailBean.getName());
        contentTv.setText(detailBean.getContent());
        // A report with no pictures hides the whole picture section.
        if (detailBean.getPic().size() <= 0) {
            picRl.setVisibility(View.GONE);
        }

        picList.clear();
        for (int i = 0; i < detailBean.getPic().size(); i++) {
            picList.add(detailBean.getPic().get(i));
        }

        // Three-column grid with 6dp spacing; nested scrolling is turned off so the grid scrolls
        // along with the rest of the page.
        picAdapter = new AbnormalPicAdapter(detailBean.getPic(), this);
        picRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        picRecycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(6),3));
        picRecycler.setAdapter(picAdapter);
        picRecycler.setNestedScrollingEnabled(false);

        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AbnormalReportDetailActivity.this, BigPhotoActivity.class);
                // The tapped index and the full list together let the viewer open on the picture
                // that was touched.
                intent.putExtra("position", position);
                intent.putExtra("list", picList);
                startActivity(intent);
            }
        });

        // The id must be stored before abnormal_comment_list runs, since the comment request reads
        // it back through transacations_id().
        trancationId = detailBean.getId();
        presenter.abnormal_comment_list(true);


    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public void comment_list(List<AbnormalCommmentBean> commmentBeanList) {
        if (commmentBeanList != null && commmentBeanList.size() > 0) {
            handleLoadMore(commmentBeanList);
        } else {
            // An empty first page clears old comments and shows the empty layout, while an empty
            // later page only ends the footer.
            if (page == 0) {
                commmentBeans.clear();
                commentAdapter.setEmptyView(R.layout.empty_view);
                commentAdapter.notifyDataSetChanged();
            } else {
                commentAdapter.loadMoreEnd();
            }
        }
    }

    private void handleLoadMore(List<AbnormalCommmentBean> tmp_list) {
        if (page == 0) {
            commmentBeans.clear();
        }
        commmentBeans.addAll(tmp_list);
        commentAdapter.setNewData(commmentBeans);
        // Example: page 0 with 10 comments keeps load-more open; page 1 with 3 comments brings the
        // list to 13 and ends it.
        if (tmp_list.size() < 10) {
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.loadMoreComplete();
        }
    }

    @Override
    public String comment_content() {
        // Returns the trimmed text, or an empty string when only blanks were typed; the presenter
        // decides what an empty comment means.
        return TextUtils.isEmpty(ed.getText().toString().trim()) ? "" : ed.getText().toString().trim();
    }

    @Override
    public void commentAddOnSucceed() {
        // The box is cleared only after the presenter reports that posting succeeded, so a failed
        // post keeps the text.
        ed.setText("");
        // After posting, the comments are rebuilt from the first page.
        page = 0;
        presenter.abnormal_comment_list(false);
    }

    @Override
    protected AbnormalReportDetailPresenter initPresenter() {
        presenter = new AbnormalReportDetailPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_abnormal_report_detail;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            // getIntExtra falls back to the current -1 when no "id" was passed.
            reprot_id = getIntent().getIntExtra("id", reprot_id);
        }

        commentAdapter = new AbnormalCommentAdapter(commmentBeans, this);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentRecycler.addItemDecoration(new SimplePaddingDecoration(SizeUtils.dp2px(10)));

        commentRecycler.setAdapter(commentAdapter);
        // Binding the adapter to the RecyclerView lets setEmptyView with a layout id inflate into
        // it when the comments come back empty.
        commentAdapter.bindToRecyclerView(commentRecycler);
        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        commentAdapter.setOnLoadMoreListener(this, commentRecycler);

        // Only the detail is requested here; the comment list starts from detail().
        presenter.abnormal_report_detail();
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("异常汇报");
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        // The presenter reads the text through comment_content() and calls commentAddOnSucceed
        // when the post succeeds.
        presenter.abnormal_comment_add();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request so the presenter reads the next index through
        // page().
        page++;
        presenter.abnormal_comment_list(false);
    }
}
