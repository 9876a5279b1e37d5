/*
 * Binds each SKU row to two editable fields and writes every edit straight back into the row's
 * SkuBean, so the bean keeps what the user typed. Each bind tags both fields with the current
 * bean, swaps out the watchers left by the previous bind, attaches new ones, and only then fills
 * the fields from the bean. The watchers look the bean up through the field tag at edit time
 * rather than holding it, so a recycled row edits whichever bean it is bound to now.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.CargoDetailBean;
import tom.chemabanguser.util.Utils;

public class CargoSkuAdapter extends BaseQuickAdapter<CargoDetailBean.SkuBean, BaseViewHolder> {


    /**
     * Uses the single item_cargo_sku layout; the beans in this list are the ones the watchers
     * update.
     */
    public CargoSkuAdapter(@Nullable List<CargoDetailBean.SkuBean> data) {
        super(R.layout.item_cargo_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CargoDetailBean.SkuBean item) {
        EditText nameEd = helper.getView(R.id.name_ed);
        EditText valueEd = helper.getView(R.id.value_ed);

        Utils.setEditTextInputSpeChat(nameEd);
        Utils.setEditTextInputSpeChat(valueEd);

        // The plain tag carries the bound bean, while the keyed tags set further down hold the
        // watchers, so the two uses never overwrite each other.
        nameEd.setTag(item);
        valueEd.setTag(item);

        nameEd.clearFocus();
        valueEd.clearFocus();

        // The watchers of an earlier bind are kept under the fields' ids and removed here.
        if (nameEd.getTag(R.id.name_ed) instanceof TextWatcher)
            nameEd.removeTextChangedListener((TextWatcher) nameEd.getTag(R.id.name_ed));
        if (valueEd.getTag(R.id.value_ed) instanceof TextWatcher)
            valueEd.removeTextChangedListener((TextWatcher) valueEd.getTag(R.id.value_ed));

        // A new watcher is made on every bind and stored under the field's id so the next bind of
        // this view can remove it; without that removal each rebind would stack another watcher on
        // the same field.
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field stores an empty string, so editing never leaves a null name in
                // the bean.
                if (s.length() > 0) {
                    ((CargoDetailBean.SkuBean) nameEd.getTag()).setName(s.toString());
                } else {
                    ((CargoDetailBean.SkuBean) nameEd.getTag()).setName("");
                }
            }
        };
        nameEd.addTextChangedListener(nameWatcher);
        nameEd.setTag(R.id.name_ed, nameWatcher);

        TextWatcher valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the bean through the name field's tag, which after this bind holds the
                // same bean as the value field's tag.
                if (s.length() > 0) {
                    ((CargoDetailBean.SkuBean) nameEd.getTag()).setValue(s.toString());
                } else {
                    ((CargoDetailBean.SkuBean) nameEd.getTag()).setValue("");
                }
            }
        };
        valueEd.addTextChangedListener(valueWatcher);
        valueEd.setTag(R.id.value_ed, valueWatcher);

        // Runs after the watchers are attached, so these setText calls pass through them and write
        // the shown text back into the bean; a null or empty name ends up stored as an empty
        // string.
        if (!TextUtils.isEmpty(item.getName())) {
            nameEd.setText(item.getName());
        } else {
            nameEd.setText("");
        }

        if (!TextUtils.isEmpty(item.getValue())) {
            valueEd.setText(item.getValue());
        } else {
            valueEd.setText("");
        }
    }
}
