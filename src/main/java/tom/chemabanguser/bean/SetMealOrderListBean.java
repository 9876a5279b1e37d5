/*
 * Records one entry: two int values, a price held as a String, and a long add_time whose unit is
 * not fixed here. The accessors only move values in and out, so numbers never set read as 0 and
 * the price reads as null.
 */
package tom.chemabanguser.bean;

public class SetMealOrderListBean {

    private int value;
    private int value_free;
    private String price;
    private long add_time;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue_free() {
        return value_free;
    }

    public void setValue_free(int value_free) {
        this.value_free = value_free;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }
}
