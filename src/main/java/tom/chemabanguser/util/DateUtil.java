package tom.chemabanguser.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * A date string in the given pattern to Unix seconds, as a String; "" when it does not parse.
     */
    public static String getStringToDate(String dateString, String pattern) {
        // Parsed in the device's default time zone; the milliseconds are cut to whole seconds by
        // integer division.
        try {
            return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(dateString).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
