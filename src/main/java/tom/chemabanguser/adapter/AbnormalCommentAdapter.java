/*
 * Binds each comment on an abnormal report to one row. Each row shows the commenter's head
 * picture, nickname, formatted time and text.
 */
package tom.chemabanguser.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.AbnormalCommmentBean;

/**
 * The comments on an abnormal report: who, when (add_time in seconds) and what.
 */
public class AbnormalCommentAdapter extends BaseQuickAdapter<AbnormalCommmentBean, BaseViewHolder> {

    /**
     * Glide loads are tied to this context.
     */
    private Context context;

    public AbnormalCommentAdapter(@Nullable List<AbnormalCommmentBean> data, Context context) {
        super(R.layout.item_abnormal_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AbnormalCommmentBean item) {
        ImageView headIv = helper.getView(R.id.head_iv);
        // If the head URL fails to load, the round logo is shown in its place.
        Glide.with(context).load(item.getHead()).error(R.drawable.logo_round).into(headIv);
        // add_time is in seconds and millis2String wants milliseconds. For example, 60 becomes
        // 60000 ms, which prints as 1970-01-01 00:01 when the device zone is UTC. The pattern
        // formats in the device's default time zone.
        helper.setText(R.id.nick_name_tv, item.getNickname())
                .setText(R.id.time_tv, TimeUtils.millis2String(item.getAdd_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")))
                .setText(R.id.content_tv, item.getContent());
    }
}
