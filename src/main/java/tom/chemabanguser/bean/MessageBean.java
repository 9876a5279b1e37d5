/*
 * Holds one message entry: int id, oid, type and notice_type, plus logo, name, nickname,
 * start_name and end_name strings. Each field is set and read through a matching accessor with no
 * checks, so every int reads 0 and every string null until assigned.
 */
package tom.chemabanguser.bean;

public class MessageBean {

    private int id;
    /**
     * A separate int from id; both default to 0, so a message whose oid was never set reads 0
     * here.
     */
    private int oid;
    private int type;
    /**
     * Distinct from type; the two ints are stored independently and nothing here ties one to the
     * other.
     */
    private int notice_type;
    private String logo;
    private String name;
    private String nickname;
    private String start_name;
    private String end_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(int notice_type) {
        this.notice_type = notice_type;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStart_name() {
        return start_name;
    }

    public void setStart_name(String start_name) {
        this.start_name = start_name;
    }

    public String getEnd_name() {
        return end_name;
    }

    public void setEnd_name(String end_name) {
        this.end_name = end_name;
    }
}
