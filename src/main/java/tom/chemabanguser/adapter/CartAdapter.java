/*
 * Shows a two-level cart in one RecyclerView, with company header rows and cargo rows chosen by
 * the view type each MultiItemEntity reports. Header rows show a checkbox and the company name;
 * cargo rows show a checkbox, picture, name, price and quantity. Checkbox and plus/minus taps are
 * only registered as child clicks here, so the adapter's item-child click listener must change the
 * check and count fields and refresh rows for the display to follow.
 */
package tom.chemabanguser.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.CartLevelOne;
import tom.chemabanguser.bean.CartLevelTwo;

public class CartAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Value each header item's getItemType must return; it maps to item_cart_level_1, and
     * TYPE_LEVEL_1 maps to item_cart_level_2.
     */
    public static final int TYPE_LEVEL_0 = 1;
    public static final int TYPE_LEVEL_1 = 2;

    public CartAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_cart_level_1);
        addItemType(TYPE_LEVEL_1, R.layout.item_cart_level_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // The cast relies on every item of type TYPE_LEVEL_0 being a CartLevelOne, just as
                // the cast below relies on TYPE_LEVEL_1 items being CartLevelTwo.
                final CartLevelOne levelOne = (CartLevelOne) item;
                CheckBox oneCheck = helper.getView(R.id.one_check);
                oneCheck.setChecked(levelOne.isCheck());
                helper.setText(R.id.tv, levelOne.getCompany_name())
                        .addOnClickListener(R.id.one_check);
                View view = helper.getView(R.id.view);
                // The separator above a header is hidden only for the first row, so the list does
                // not open with a gap.
                view.setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
                break;
            case TYPE_LEVEL_1:
                final CartLevelTwo levelTwo = (CartLevelTwo) item;
                CheckBox checkBox = helper.getView(R.id.two_check);
                checkBox.setChecked(levelTwo.isCheck());
                ImageView iv = helper.getView(R.id.iv);
                Glide.with(mContext).load(levelTwo.getCargo_pic()).into(iv);
                // The price gets a yuan sign in front, so a price of 25 shows as "￥25", and the
                // quantity is shown as a bare number.
                helper.setText(R.id.name_tv, levelTwo.getCargo_name())
                        .setText(R.id.price_tv, "￥" + String.valueOf(levelTwo.getPrice()))
                        .setText(R.id.num_tv, String.valueOf(levelTwo.getNum()))
                        .addOnClickListener(R.id.jia_tv)
                        .addOnClickListener(R.id.jian_tv)
                        .addOnClickListener(R.id.two_check);
                break;
        }
    }
}
