/*
 * Holds one comment on an abnormal report. It carries the commenter's head picture URL, nickname,
 * content text and add_time, which AbnormalCommentAdapter treats as seconds.
 */
package tom.chemabanguser.bean;

public class AbnormalCommmentBean {

    private String head;
    private String nickname;
    private String content;
    /**
     * In seconds; the adapter multiplies it by 1000 before formatting.
     */
    private long add_time;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }
}
