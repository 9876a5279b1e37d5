/*
 * Holds goods statistics as two lists, pie and sell. Both lists use the same shape: a goods name
 * with a count.
 */
package tom.chemabanguser.bean;

import java.util.List;

public class CargoCountBean {

    /**
     * Entries for a pie chart, one per goods name.
     */
    private List<PieBean> pie;
    /**
     * Sales counts with the same fields as pie, kept as their own type.
     */
    private List<SellBean> sell;

    public List<PieBean> getPie() {
        return pie;
    }

    public void setPie(List<PieBean> pie) {
        this.pie = pie;
    }

    public List<SellBean> getSell() {
        return sell;
    }

    public void setSell(List<SellBean> sell) {
        this.sell = sell;
    }

    public static class PieBean {

        private String cargo_name;
        /**
         * A String, so numeric use needs parsing.
         */
        private String num;

        public String getCargo_name() {
            return cargo_name;
        }

        public void setCargo_name(String cargo_name) {
            this.cargo_name = cargo_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    public static class SellBean {

        private String cargo_name;
        private String num;

        public String getCargo_name() {
            return cargo_name;
        }

        public void setCargo_name(String cargo_name) {
            this.cargo_name = cargo_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
