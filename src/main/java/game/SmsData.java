/*
 * Holds SMS purchase tables: two fixed three-string arrays, plus six-slot number, content and
 * price arrays indexed by the SMS_* byte constants, with SMS_COUNT giving the slot count.
 */
package game;

public class SmsData {
    public static final String[] SMS_NUM_CMD_CHNMOB = {"10600001","V","1"};
    public static final String[] SMS_NUM_CMD_UNICOM = {"10600002","DJFQZY","2"};
    
    /**
     * Entries start as null and prices as 0.
     */
    public static String[] sms_data = new String[6];//定义数据
    public static String[] sms_num = new String[6];//定义号码
    public static byte[] sms_price = new byte[6];//定义价格

    public static final byte SMS_BUY_BALL_A = 0;
    public static final byte SMS_BUY_BALL_B = 1;
    public static final byte SMS_UP_SCORE_A = 2;
    public static final byte SMS_UP_SCORE_B = 3;
    public static final byte SMS_SAVE_GAME = 4;
    public static final byte SMS_UP_BUY_LEVEL = 5;
    public static final byte SMS_COUNT = 6;

}
