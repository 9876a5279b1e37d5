/*
 * Lists users with their nickname, title and avatar. Taps on the edit text go to the host as child
 * clicks carrying the row position.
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

public class UserListAdapter extends BaseQuickAdapter<UserListBean, BaseViewHolder> {

    /**
     * Used only for Glide requests, which tie avatar loads to this context.
     */
    private Context context;

    public UserListAdapter(@Nullable List<UserListBean> data, Context context) {
        super(R.layout.item_user_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListBean item) {

        helper
                .setText(R.id.name_tv, item.getNickname())
                .setText(R.id.title_tv, item.getTitle())
                .addOnClickListener(R.id.edit_tv);

        ImageView icon_iv = helper.getView(R.id.icon_iv);
        // A failed avatar load falls back to logo_round.
        Glide.with(context).load(item.getHead()).error(R.drawable.logo_round).into(icon_iv);
    }
}
