package tom.chemabanguser.util;

public class EditCheckUtil {

    /**
     * 银行卡号: 15 to 19 digits whose last digit is the Luhn check digit.
     */
    public static boolean checkBankCard(String cardId) {
        if (cardId == null || !cardId.matches("\\d{15,19}")) return false;
        int sum = 0;
        // k counts from the rightmost digit, and every second digit from there is doubled. A
        // doubled 8 gives 16, and 16 - 9 = 7.
        for (int i = cardId.length() - 1, k = 0; i >= 0; i--, k++) {
            int d = cardId.charAt(i) - '0';
            if (k % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
