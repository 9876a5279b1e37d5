/*
 * Represents a company row in the shopping cart. It is a multi-item entity whose children, held by
 * AbstractExpandableItem, are CartLevelTwo goods rows.
 */
package tom.chemabanguser.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import tom.chemabanguser.adapter.CartAdapter;

/**
 * 购物车一级条目(公司),子条目为 CartLevelTwo
 */
public class CartLevelOne extends AbstractExpandableItem<CartLevelTwo> implements MultiItemEntity {

    /**
     * The selection flag of the company row alone; nothing here keeps it in step with the
     * children's flags.
     */
    private boolean check;
    private String company_name;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    @Override
    public int getItemType() {
        // Returns TYPE_LEVEL_0, which tells CartAdapter to use the company-row layout for this
        // entry.
        return CartAdapter.TYPE_LEVEL_0;
    }
}
