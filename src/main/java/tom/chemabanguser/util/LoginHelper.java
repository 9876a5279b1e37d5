/*
 * Keeps the signed-in user's data in the private SharedPreferences file "login", looked up through
 * the App instance on each call. saveUserBean writes the whole bean at login, the single-field
 * setters change parts of it later, and cleanToken drops only the token. Strings read back as null
 * when never written, and the int values code, auth and is_authentication read back as 0. Writes
 * use apply, so reads see them at once while the disk write finishes in the background.
 */
package tom.chemabanguser.util;

import android.content.Context;
import android.content.SharedPreferences;

import tom.chemabanguser.App;
import tom.chemabanguser.bean.UserBean;

/**
 * The signed-in user, kept in SharedPreferences. name, logo, poster, join_poster and introduction
 * are the user's company's; code is the company state of the last login (1, -16 or -17).
 */
public class LoginHelper {

    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private static String get(String key) {
        return sp().getString(key, null);
    }

    public static void saveUserBean(UserBean bean) {
        // A null bean writes nothing, so the earlier user's values stay.
        if (bean == null) return;
        // All twelve values go through one editor and one apply, so readers never see a login that
        // is only half written.
        sp().edit().putString("token", bean.getToken()).putString("nickname", bean.getNickname())
                .putString("head", bean.getHead()).putString("mobile", bean.getMobile())
                .putString("name", bean.getName()).putString("logo", bean.getLogo())
                .putString("poster", bean.getPoster()).putString("join_poster", bean.getJoin_poster())
                .putString("introduction", bean.getIntroduction()).putString("service_tel", bean.getService_tel())
                .putInt("auth", bean.getAuth()).putInt("is_authentication", bean.getIs_authentication()).apply();
    }

    /**
     * Only the token goes; the rest (e.g. the head the login screens show) stays.
     */
    public static void cleanToken() {
        sp().edit().remove("token").apply();
    }

    public static String getToken() {
        return get("token");
    }

    /**
     * The code is stored apart from the bean. Utils.checkAuth reads it: 1 lets the company
     * functions through, and -16 means certification is under review.
     */
    public static void saveCode(int code) {
        sp().edit().putInt("code", code).apply();
    }

    public static int getCode() {
        // This is 0 before any code has been saved, and checkAuth treats 0 like every value other
        // than 1 and -16.
        return sp().getInt("code", 0);
    }

    public static int getAuth() {
        return sp().getInt("auth", 0);
    }

    public static int getIs_authentication() {
        return sp().getInt("is_authentication", 0);
    }

    /**
     * qn_token is not in the bean, so saveUserBean and cleanToken leave it as it is.
     */
    public static void save_qn_token(String token) {
        put("qn_token", token);
    }

    public static String getQn_token() {
        return get("qn_token");
    }

    public static void saveMobile(String mobile) {
        put("mobile", mobile);
    }

    public static String getMobile() {
        return get("mobile");
    }

    public static String getServiceTel() {
        return get("service_tel");
    }

    public static void saveNickName(String nickName) {
        put("nickname", nickName);
    }

    public static String getNickName() {
        return get("nickname");
    }

    public static void saveHead(String head) {
        put("head", head);
    }

    public static String getHead() {
        return get("head");
    }

    public static void savaName(String name) {
        put("name", name);
    }

    public static String getName() {
        return get("name");
    }

    public static void saveLogo(String logo) {
        put("logo", logo);
    }

    public static String getLogo() {
        return get("logo");
    }

    public static void savePoster(String poster) {
        put("poster", poster);
    }

    public static String getPoster() {
        return get("poster");
    }

    public static String getJoin_poster() {
        return get("join_poster");
    }

    public static void savaIntroduction(String introduction) {
        put("introduction", introduction);
    }

    public static String getIntroduction() {
        return get("introduction");
    }
}
