/*
 * Carries the detail of one logistics provider: display strings (poster, logo, name, address,
 * introduction), int credit_value and complete_num, a list of routes and a list of contacts.
 * Routes and contacts use the nested RouteBean and MobileBean declared here. It mirrors
 * ClientDetailBean field for field and adds the route list, yet the two share no supertype, so
 * code that handles both must treat them separately.
 */
package tom.chemabanguser.bean;

import java.util.List;

public class LogisticsDetailBean {

    private String poster;
    private String logo;
    private String name;
    private int credit_value;
    private int complete_num;
    private String address;
    private String introduction;
    /**
     * Null until setRoute runs, so an empty list and a missing list are different states to
     * callers.
     */
    private List<RouteBean> route;
    private List<MobileBean> mobile;

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCredit_value() {
        return credit_value;
    }

    public void setCredit_value(int credit_value) {
        this.credit_value = credit_value;
    }

    public int getComplete_num() {
        return complete_num;
    }

    public void setComplete_num(int complete_num) {
        this.complete_num = complete_num;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<RouteBean> getRoute() {
        return route;
    }

    /**
     * Keeps the passed list itself rather than a copy, as setMobile does, so the caller and this
     * bean share one list.
     */
    public void setRoute(List<RouteBean> route) {
        this.route = route;
    }

    public List<MobileBean> getMobile() {
        return mobile;
    }

    public void setMobile(List<MobileBean> mobile) {
        this.mobile = mobile;
    }

    /**
     * One route given only as start_address and end_address text, with no coordinates.
     */
    public static class RouteBean {

        private String start_address;
        private String end_address;

        public String getStart_address() {
            return start_address;
        }

        public void setStart_address(String start_address) {
            this.start_address = start_address;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }
    }

    /**
     * Has the same three string fields as ClientDetailBean.MobileBean but is a separate nested
     * type.
     */
    public static class MobileBean {

        private String name;
        private String mobile;
        private String service;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }
    }
}
