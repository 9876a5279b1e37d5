/*
 * Static helpers the screens share for dialogs, hashing, window and clipboard set-up, formatting
 * and input checks. The wait dialog lives in one static field, so only one is open at a time:
 * showing a new one first dismisses the old one, and dissDiaLog drops the reference. checkAuth
 * decides from the company state that LoginHelper saved at login.
 */
package tom.chemabanguser.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import tom.chemabanguser.weight.LoadingWaitDialog;

public class Utils {

    /**
     * One wait dialog for the whole app; only showWaitDialog and dissDiaLog write this field.
     */
    private static LoadingWaitDialog dialog;
    /**
     * Characters the input filter rejects, ASCII and full-width punctuation such as @, # and ￥.
     * Hyphen, underscore and the ASCII dot are not in the set.
     */
    private static final Pattern SPE_CHAT = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\]<>/?！￥…（）—【】‘；：”“’。，、？]");

    public static void showWaitDialog(Context context, String content) {
        // Any dialog still open is closed first, so the field never loses track of one that is
        // showing.
        dissDiaLog();
        dialog = new LoadingWaitDialog(context, content);
        dialog.show();
    }

    public static void dissDiaLog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // The field is cleared whether or not the dialog was showing, so a repeated call does
        // nothing.
        dialog = null;
    }

    /**
     * 提示对话框: the left button only closes it, the right one closes it and calls click.
     */
    public static void showCommonDialog(Context context, String title, String content, String left, String right, final OnCommonDialogRightClick click) {
        // click runs when the right button is pressed, so it must not be null.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content).setNegativeButton(left, null)
                .setPositiveButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        click.onClick();
                    }
                });
        // A null or empty title leaves the dialog without a title bar.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.show();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String str) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"))) {
                // b & 0xff turns the signed byte into 0-255, so -1 prints as "ff"; %02x keeps
                // leading zeros, giving 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Every Java platform must provide both UTF-8 and MD5, so the checked exceptions are
            // rethrown as unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * 沉浸式状态栏: the layout reaches under a transparent status bar.
     */
    public static void setChenJinLan(Activity activity) {
        // setStatusBarColor exists only from API 21, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // LAYOUT_FULLSCREEN lets content draw under the status bar; LAYOUT_STABLE keeps the
            // insets steady as bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The window must draw the system bar backgrounds for the status bar colour to take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Only a company that passed certification (code 1) may use the company's functions.
     */
    public static boolean checkAuth(Context context) {
        int code = LoginHelper.getCode();
        if (code == 1) return true;
        // -16 gets the under-review message; 0, -17 and any other value ask the user to join or
        // create a company.
        Toast.makeText(context, code == -16 ? "企业认证审核中,请耐心等待!" : "请先加入或创建企业!", Toast.LENGTH_SHORT).show();
        return false;
    }

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Distance in metres, shown in m below 1 km and in km with one decimal from there on.
     */
    public static String distanceFormat(double distance) {
        // Example: 850.7 is cut to "850m", and 1234.0 gives "1.2km".
        if (distance < 1000) return (int) distance + "m";
        return String.format(Locale.CHINA, "%.1fkm", distance / 1000);
    }

    /**
     * Unix seconds to "yyyy-MM-dd HH:mm".
     */
    public static String time(String seconds) {
        // seconds must be a whole number, or Long.parseLong throws NumberFormatException. It is
        // multiplied by 1000 because Date takes milliseconds, and the result is shown in the
        // device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Makes the pictures of an HTML detail fit the screen's width.
     */
    public static String getNewContent(String html) {
        if (html == null) return "";
        // The style caps each picture at the view's width and lets its height follow the aspect
        // ratio.
        return "<style>img{max-width:100%;height:auto;}</style>" + html;
    }

    /**
     * 禁止输入特殊字符
     */
    public static void setEditTextInputSpeChat(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the whole inserted text when any character in it matches, so
                // a paste containing one @ is refused in full; null keeps the input as typed.
                // setFilters replaces any filters already on the EditText, a length limit for
                // example.
                return SPE_CHAT.matcher(source.subSequence(start, end)).find() ? "" : null;
            }
        }});
    }
}
