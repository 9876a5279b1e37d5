/*
 * Binds company contacts to rows showing the nickname, title, mobile and head picture. The phone
 * icon is registered as a child view, so a tap reaches the owner's child-click listener with the
 * row position.
 */
package tom.chemabanguser.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.UserListBean;

/**
 * Company contacts; the phone icon is a clickable child the owner turns into a call.
 */
public class AddressBookAdapter extends BaseQuickAdapter<UserListBean, BaseViewHolder> {

    private Context context;

    public AddressBookAdapter(@Nullable List<UserListBean> data, Context context) {
        super(R.layout.item_address_book, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListBean item) {
        // addOnClickListener only marks phone_iv. The call itself must be made in the
        // OnItemChildClickListener set on this adapter.
        helper.setText(R.id.name_tv, item.getNickname())
                .setText(R.id.title_tv, item.getTitle())
                .setText(R.id.mobile_tv, item.getMobile())
                .addOnClickListener(R.id.phone_iv);
        ImageView iconIv = helper.getView(R.id.icon_iv);
        // A missing or failing head URL falls back to the round logo.
        Glide.with(context).load(item.getHead()).error(R.drawable.logo_round).into(iconIv);
    }
}
