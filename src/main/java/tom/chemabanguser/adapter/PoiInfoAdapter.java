/*
 * Lists Baidu map search results, one item_geo_coder row each, showing the public name and address
 * fields of each PoiInfo. It keeps no Context because it loads no images.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;

public class PoiInfoAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public PoiInfoAdapter(@Nullable List<PoiInfo> data) {
        super(R.layout.item_geo_coder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper
                .setText(R.id.name_tv, item.name)
                .setText(R.id.address_tv, item.address)
        ;
    }
}
