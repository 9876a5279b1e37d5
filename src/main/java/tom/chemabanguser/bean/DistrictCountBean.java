/*
 * Groups two per-city lists, pie and order, each made of city_name and num pairs held in its own
 * nested class. Both lists stay null until their setters run, and the setters keep the given list
 * references.
 */
package tom.chemabanguser.bean;

import java.util.List;

public class DistrictCountBean {

    private List<PieBean> pie;
    private List<OrderBean> order;

    public List<PieBean> getPie() {
        return pie;
    }

    public void setPie(List<PieBean> pie) {
        this.pie = pie;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    public static class PieBean {

        private String city_name;
        /**
         * Kept as a String, so any sum or chart value needs parsing first, and a non-numeric value
         * fails only at that point.
         */
        private String num;

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * Has the same fields as PieBean but is a distinct type, so entries from one list cannot be
     * placed in the other without copying.
     */
    public static class OrderBean {

        private String city_name;
        private String num;

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
