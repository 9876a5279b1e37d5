/*
 * Lists Baidu map POI results as a name line and an address line, and colors the first row's name
 * blue to set it apart from the others.
 */
package tom.chemabanguser.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;

public class GeoCoderApdater extends BaseQuickAdapter<PoiInfo,BaseViewHolder>{

    public GeoCoderApdater(@Nullable List<PoiInfo> data) {
        super(R.layout.item_geo_coder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        TextView nameTv = helper.getView(R.id.name_tv);
        // Both branches set a color, so a recycled view that once showed row 0 is reset; the
        // layout position also counts any header, which would then take position 0.
        nameTv.setTextColor(helper.getLayoutPosition() == 0 ? Color.parseColor("#068AFF") : Color.parseColor("#333333"));
        helper.setText(R.id.name_tv,item.name)
                .setText(R.id.address_tv,item.address);
    }
}
