package tom.chemabanguser.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IDCardCheckUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 18位身份证号: 17 digits, a birth date (yyyyMMdd, from 1900 and not in the future) at 7-14,
     * and the ISO 7064 MOD 11-2 check character (X for 10) at the end.
     */
    public static boolean isIDCard(String id) {
        if (id == null || !id.matches("[1-9]\\d{16}[\\dXx]")) return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // With leniency off, a month of 13 or day 32 fails to parse instead of rolling over into a
        // later date.
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth.after(new Date()) || birth.before(format.parse("19000101"))) return false;
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Only the first 17 characters are summed, so a trailing X never enters the
            // arithmetic.
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 indexes CHECK_CODES; for example, a remainder of 2 requires X. A lower-case x
        // is accepted.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
