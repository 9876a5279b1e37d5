/*
 * Lists users awaiting review, each with a round avatar, nickname and mobile number, plus refuse
 * and pass buttons. Both buttons are registered as child clicks, so the host's single listener
 * must tell them apart by view ID and act on the row position.
 */
package tom.chemabanguser.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.UserCheckBean;

public class UserCheckAdapter extends BaseQuickAdapter<UserCheckBean, BaseViewHolder> {

    private Context context;

    public UserCheckAdapter(@Nullable List<UserCheckBean> data, Context context) {
        super(R.layout.item_user_check, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCheckBean item) {
        CircleImageView iv = helper.getView(R.id.icon_iv);
        // Glide shows logo while the image loads and logo_round if the load fails.
        Glide.with(context).load(item.getHead()).error(R.drawable.logo_round).placeholder(R.drawable.logo).into(iv);

        helper
                .setText(R.id.name_tv, item.getNickname())
                .setText(R.id.mobile_tv, item.getMobile())
                .addOnClickListener(R.id.refuse_tv)
                .addOnClickListener(R.id.pass_tv);
    }
}
