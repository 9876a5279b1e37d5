/*
 * Holds one list row of two int ids and four Strings: head, nickname, mobile and title. Each
 * accessor only moves its own value in or out.
 */
package tom.chemabanguser.bean;

public class UserListBean {

    private int id;
    /**
     * group_id sits beside id with no link between them. Both default to 0, so a row whose group
     * was never set reads like a row in group 0.
     */
    private int group_id;
    private String head;
    private String nickname;
    private String mobile;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
