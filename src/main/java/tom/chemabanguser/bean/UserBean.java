/*
 * Holds a user's profile as mutable fields: a token, display Strings such as nickname, head, name,
 * logo and posters, an introduction, a service phone, and two int flags. Accessors only read and
 * write, so a null token or name stays null until a setter replaces it.
 */
package tom.chemabanguser.bean;

public class UserBean {

    private String token;
    private String nickname;
    /**
     * head, logo, poster and join_poster are Strings kept exactly as given; nothing checks their
     * form.
     */
    private String head;
    private String mobile;
    private String name;
    private String logo;
    private String poster;
    private String join_poster;
    private String introduction;
    /**
     * service_tel is a String rather than a number, so leading zeros and symbols in it are kept.
     */
    private String service_tel;
    /**
     * auth and is_authentication are ints, not booleans, and this class does not interpret their
     * values. An unset one reads as 0, which the class cannot tell apart from an explicit 0.
     */
    private int auth;
    private int is_authentication;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getJoin_poster() {
        return join_poster;
    }

    public void setJoin_poster(String join_poster) {
        this.join_poster = join_poster;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getIs_authentication() {
        return is_authentication;
    }

    public void setIs_authentication(int is_authentication) {
        this.is_authentication = is_authentication;
    }
}
