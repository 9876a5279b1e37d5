/*
 * Bundles two int counters, team_check_count and notice_count, with a list of ListBean items, each
 * giving an int type, a name and an int count. All fields are plain properties: the counters read
 * 0 and the list reads null until set.
 */
package tom.chemabanguser.bean;

import java.util.List;

public class HomeBean {

    private int team_check_count;
    private int notice_count;
    private List<ListBean> list;

    public int getTeam_check_count() {
        return team_check_count;
    }

    public void setTeam_check_count(int team_check_count) {
        this.team_check_count = team_check_count;
    }

    public int getNotice_count() {
        return notice_count;
    }

    public void setNotice_count(int notice_count) {
        this.notice_count = notice_count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * A plain int with no set of allowed values checked here; any meaning tied to particular
         * numbers lives in the code that reads it.
         */
        private int type;
        private String name;
        private int count;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
