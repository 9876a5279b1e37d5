/*
 * Lets the user choose one cargo type from a four-column tag grid or type a custom one, then posts
 * the result as a TagEvent with type 3. The presenter loads the tags through tagList(), with
 * getType() returning 3 and getTwoType() returning 0. tagList() replaces the shared list that the
 * click handler, cleanSelect, check and getSelectStr all work on. Choosing a tag and typing text
 * exclude each other: typing clears the selection, and picking a tag clears the text.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.TagAdapter;
import tom.chemabanguser.bean.TagBean;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.ITagView;
import tom.chemabanguser.presenter.TagPresenter;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SpaceItemDecoration;

public class CargoTypeActivity extends BaseActivity<TagPresenter> implements ITagView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ed)
    EditText ed;

    /**
     * Empty until tagList replaces it; the adapter is first built on this empty list.
     */
    private List<TagBean> beans=new ArrayList<>();
    private TagAdapter mAdapter;
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only non-empty text clears the selection, so the ed.setText("") issued by a tag
            // click leaves that new selection in place.
            if(s.toString().length()>0){
                presenter.cleanSelect(beans);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void showLoading() {

    }

    /**
     * The wait callbacks drive only the state view; on failure the message is ignored and a retry
     * view is shown.
     */
    @Override
    public void highLoading() {
        mStateView.showContent();
    }

    @Override
    public void onFailMsg(String message) {
        mStateView.showRetry();
    }

    @Override
    public int getType() {
        // The same 3 tags the posted TagEvent, so listeners can tell this picker's result apart.
        return 3;
    }

    @Override
    public int getTwoType() {
        return 0;
    }

    @Override
    public void tagList(List<TagBean> beans) {
        // Replaces the field rather than copying into it, so the click handler and the presenter's
        // checks see the list the adapter now shows.
        this.beans=beans;
        mAdapter.setNewData(beans);
    }

    @Override
    public void twoTagList(List<TagBean> beans) {

    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    protected TagPresenter initPresenter() {
        presenter=new TagPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_caogo_type;
    }

    @Override
    protected void init() {

        mAdapter =new TagAdapter(beans);

        recycler.setLayoutManager(new GridLayoutManager(this,4));
        // The decoration is given 14dp of spacing and the same span count of 4 as the grid.
        recycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(14),4));
        recycler.setAdapter(mAdapter);

        ed.addTextChangedListener(textWatcher);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a checked tag unchecks it. Tapping an unchecked one clears every
                // selection, checks only that tag and empties the text box, so at most one tag is
                // checked.
                if(beans.get(position).isCheck()){
                    beans.get(position).setCheck(false);
                }else{
                    presenter.cleanSelect(beans);
                    beans.get(position).setCheck(true);
                    ed.setText("");
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        presenter.tagList();
    }

    @Override
    protected void initToorbar() {
        helper= new CustomToolbarHelper(this,toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("货物类型");
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        //列表未选且输入框为空时提示
        if(!presenter.check(beans)&&TextUtils.isEmpty(ed.getText().toString().trim())){
            ToastUtils.showShort("请选择或输入货物类型!");
            return;
        }
        // Trimmed typed text wins when present; otherwise the presenter builds the string from the
        // selected tag.
        EventBus.getDefault().post(
                new EventClass.TagEvent(!TextUtils.isEmpty(ed.getText().toString().trim())?ed.getText().toString().trim():presenter.getSelectStr(beans),3));
        finish();
    }
}
