/*
 * Holds abnormal-report statistics as two lists. Both lists use the same shape: a receiving
 * company name with a count.
 */
package tom.chemabanguser.bean;

import java.util.List;

public class AbnormalCountBean {

    /**
     * Entries for a pie chart, one per receiving company.
     */
    private List<PieBean> pie;
    /**
     * Per-company counts with the same fields as pie. They are kept as a separate type, so the two
     * lists do not share one class.
     */
    private List<CountBean> count;

    public List<PieBean> getPie() {
        return pie;
    }

    public void setPie(List<PieBean> pie) {
        this.pie = pie;
    }

    public List<CountBean> getCount() {
        return count;
    }

    public void setCount(List<CountBean> count) {
        this.count = count;
    }

    public static class PieBean {

        private String receive_company_name;
        /**
         * Kept as a String, so a chart that needs a number must parse it, and non-numeric text
         * fails at that point.
         */
        private String num;

        public String getReceive_company_name() {
            return receive_company_name;
        }

        public void setReceive_company_name(String receive_company_name) {
            this.receive_company_name = receive_company_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    public static class CountBean {

        private String receive_company_name;
        private String num;

        public String getReceive_company_name() {
            return receive_company_name;
        }

        public void setReceive_company_name(String receive_company_name) {
            this.receive_company_name = receive_company_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
