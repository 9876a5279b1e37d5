/*
 * Describes one cargo order in summary: an int id, an order_num string, a long add_time, int
 * classify_count, amount and state, and a _child list whose entries carry only a cargo_pic string.
 * The accessors store and return values directly.
 */
package tom.chemabanguser.bean;

import java.util.List;

public class MyCargoOrderBean {

    private int id;
    private String order_num;
    /**
     * A long, so values beyond the int range fit; this class fixes no unit for it.
     */
    private long add_time;
    private int classify_count;
    private int amount;
    private int state;
    /**
     * The leading underscore is kept in the field and in get_child and set_child, so any
     * name-based binding must use _child exactly.
     */
    private List<ChildBean> _child;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getClassify_count() {
        return classify_count;
    }

    public void setClassify_count(int classify_count) {
        this.classify_count = classify_count;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<ChildBean> get_child() {
        return _child;
    }

    public void set_child(List<ChildBean> _child) {
        this._child = _child;
    }

    /**
     * Holds only a picture string per child, so the list carries images but no per-item names or
     * counts.
     */
    public static class ChildBean {

        private String cargo_pic;

        public String getCargo_pic() {
            return cargo_pic;
        }

        public void setCargo_pic(String cargo_pic) {
            this.cargo_pic = cargo_pic;
        }
    }
}
