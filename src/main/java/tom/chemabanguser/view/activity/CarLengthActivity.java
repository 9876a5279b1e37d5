/*
 * Lets the user choose one car type and either choose one car length tag or type a length, then
 * posts both choices on the EventBus and closes. init sets up two four-column tag grids and asks
 * the presenter for both lists, which come back through tagList for lengths and twoTagList for
 * types. Each grid keeps at most one tag checked by clearing its list with cleanSelect before
 * checking a new tag. The length field and the length tags exclude each other: typing clears the
 * length tags, and choosing a length tag empties the field.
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
import tom.chemabanguser.weight.Lengthfilter;
import tom.chemabanguser.weight.SpaceItemDecoration;

public class CarLengthActivity extends BaseActivity<TagPresenter> implements ITagView {

    @BindView(R.id.car_length_recycler)
    RecyclerView carLengthRecycler;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.car_type_recycler)
    RecyclerView carTypeRecycler;

    private TagAdapter lengthAdapter;

    private List<TagBean> lengthBeans=new ArrayList<>();

    private TagAdapter typeAdapter;

    private List<TagBean> typeBeans=new ArrayList<>();



    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {
        mStateView.showContent();

    }

    @Override
    public void onFailMsg(String msg) {
        ToastUtils.showShort(msg);
        mStateView.showEmpty();
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public int getTwoType() {
        return 5;
    }

    @Override
    public void tagList(List<TagBean> beans) {
        // The field is replaced rather than refilled, so the click handler and the submit checks
        // index into the same list that was handed to the adapter.
        this.lengthBeans=beans;
        lengthAdapter.setNewData(beans);
    }

    @Override
    public void twoTagList(List<TagBean> beans) {
        this.typeBeans=beans;
        typeAdapter.setNewData(beans);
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
        return R.layout.activity_car_length;
    }

    @Override
    protected void init() {
        ed.setFilters(new Lengthfilter[]{new Lengthfilter(1)});
        ed.addTextChangedListener(textWatcher);
        lengthAdapter=new TagAdapter(lengthBeans);
        carLengthRecycler.setLayoutManager(new GridLayoutManager(this,4));
        carLengthRecycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(15),4));
        carLengthRecycler.setAdapter(lengthAdapter);
        carLengthRecycler.setNestedScrollingEnabled(false);
        lengthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a checked tag only unchecks it, leaving none selected; tapping an
                // unchecked one first clears the whole list, so at most one tag is checked.
                if (lengthBeans.get(position).isCheck()){
                    lengthBeans.get(position).setCheck(false);
                }else {
                    presenter.cleanSelect(lengthBeans);
                    lengthBeans.get(position).setCheck(true);
                    // Emptying the field fires afterTextChanged with empty text, which does
                    // nothing, so the tag just checked stays checked.
                    ed.setText("");
                }

                // A full refresh is needed because cleanSelect may have unchecked a tag anywhere
                // in the list.
                lengthAdapter.notifyDataSetChanged();
            }
        });

        typeAdapter=new TagAdapter(typeBeans);
        carTypeRecycler.setLayoutManager(new GridLayoutManager(this,4));
        carTypeRecycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(15),4));
        carTypeRecycler.setAdapter(typeAdapter);
        carTypeRecycler.setNestedScrollingEnabled(false);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (typeBeans.get(position).isCheck()){
                    typeBeans.get(position).setCheck(false);
                }else {
                    // The same single-choice rule as the length grid, but the typed length is left
                    // untouched.
                    presenter.cleanSelect(typeBeans);
                    typeBeans.get(position).setCheck(true);
                }

                typeAdapter.notifyDataSetChanged();
            }
        });
        // Both requests are made after the adapters exist, because the callbacks call setNewData
        // on them.
        presenter.twoTagList();
        presenter.tagList();
    }

    @Override
    protected void initToorbar() {
        helper=new CustomToolbarHelper(this,toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("车长车型");

    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // A car type is always required; the length may come from either the field or a checked
        // tag.
        if (!presenter.check(typeBeans)){
            ToastUtils.showShort("请选择车型!");
            return;
        }

        // The check fails only when the field is blank after trimming and no length tag is
        // checked.
        if (TextUtils.isEmpty(ed.getText().toString().trim())&&!presenter.check(lengthBeans)){
            ToastUtils.showShort("请选择或输入车长!");
            return;
        }

        // Typed text takes priority over a tag; for example, a field holding " 9.6 " sends "9.6".
        // Otherwise the checked length tag's text from getSelectStr is sent, and the type always
        // comes from getSelectStr on the type list.
        EventBus.getDefault().post(new EventClass.CarLengthTypeEvent((!TextUtils.isEmpty(ed.getText().toString().trim()))?ed.getText().toString().trim():presenter.getSelectStr(lengthBeans),presenter.getSelectStr(typeBeans)));

        finish();
    }

    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only non-empty text clears the length tags, so clearing the field from the tag click
            // handler keeps the new selection.
            if (editable.toString().length()>0){
                presenter.cleanSelect(lengthBeans);
                lengthAdapter.notifyDataSetChanged();
            }
        }
    };
}
