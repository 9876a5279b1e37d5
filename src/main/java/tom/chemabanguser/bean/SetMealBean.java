/*
 * Carries an int score_account and a list of nested ListBean entries, each with an int id, a
 * String price, two int values and a boolean check flag. getList returns the stored list itself,
 * not a copy, so changes a caller makes to it show up in this bean. The list stays null until set.
 */
package tom.chemabanguser.bean;

import java.util.List;

public class SetMealBean {

    private int score_account;
    private List<ListBean> list;

    public int getScore_account() {
        return score_account;
    }

    public void setScore_account(int score_account) {
        this.score_account = score_account;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String price;
        private int value;
        private int value_free;
        /**
         * check starts false in each new entry and is set separately on each one, so nothing here
         * limits how many entries are checked at once.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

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

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
