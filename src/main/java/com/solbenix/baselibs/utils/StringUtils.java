/*
 * Static helpers for text work in an Android app: checks for blank or numeric strings, case and
 * full-width/half-width conversion, Chinese numerals, currency and thousands formatting, masking
 * of phone and ID numbers, URL query lookup, Base64, clipboard copy and an image span appended to
 * text. The class holds no shared state besides three lookup tables for Chinese numerals and one
 * prefix table for random phone numbers. numberToChinese calls sectionTrans once per four-digit
 * group, and several checks reuse isEmpty, length and null2Length0.
 */
package com.solbenix.baselibs.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.solbenix.baselibs.widget.CustomImageSpan;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class StringUtils {

    private StringUtils() {
        // Throwing here also blocks instantiation through reflection, which the private modifier
        // alone would allow.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String addComma(String str) {
        // 将double格式化为指定的字符串格式
        DecimalFormat decimalFormat = new DecimalFormat(",###.##"); // 千分位
        // The ",###.##" pattern groups thousands and keeps at most two decimals, dropping trailing
        // zeros; for example "1234567.891" becomes "1,234,567.89".
        return decimalFormat.format(Double.parseDouble(str));
    }
    public static String addComma(int value) {
        // 将double格式化为指定的字符串格式
        String str=String.valueOf(value);
        DecimalFormat decimalFormat = new DecimalFormat(",###.##"); // 千分位
        // The int is formatted as text and parsed back to a double before formatting, so 1234567
        // gives "1,234,567" with no decimals.
        return decimalFormat.format(Double.parseDouble(str));
    }

    public static String addCommaV1(int value) {
        // 将double格式化为指定的字符串格式
        String str=String.valueOf(value);
        DecimalFormat decimalFormat = new DecimalFormat(",###.##"); // 千分位
        return decimalFormat.format(Double.parseDouble(str));
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isTrimEmpty(String string) {
        // trim strips characters up to U+0020, so a string made only of spaces or control
        // characters counts as empty; isSpace uses Character.isWhitespace instead.
        return (string == null || string.trim().length() == 0);
    }


    public static String removeSpecialCharacters(String myString) {
        String regex = "[.`~!@#$%^&*()+=|{}:;\\[\\]<>/?！￥…（）—【】‘；：”“’。，、？]";
        // The class holds ASCII and full-width punctuation; every match is deleted and the result
        // is trimmed, so "a.b（c）" becomes "abc".
        return Pattern.compile(regex).matcher(myString).replaceAll("").trim();
    }

    public static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    public static boolean isNumeric(String str){
        // The digits are scanned from the end, so an empty string yields true because the loop
        // never runs.
        for (int i = str.length();--i>=0;){
            if (!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        int length;
        // Comparing lengths first rules out most unequal pairs before any character is read; two
        // nulls are already handled by the a == b check.
        if (a != null && b != null && (length = a.length()) == b.length()) {
            // Two Strings use String.equals; any other CharSequence pair, such as a StringBuilder
            // and a String, is compared char by char.
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }
    public static boolean equalsIgnoreCase(String a, String b) {
        // A null a matches only a null b; a non-null a against a null b returns false through
        // equalsIgnoreCase.
        return (a == null) ? (b == null) : a.equalsIgnoreCase(b);
    }
    public static int length(CharSequence s) {
        return s == null ? 0 : s.length();
    }
    public static String upperFirstLetter(String s) {
        if (isEmpty(s) || !Character.isLowerCase(s.charAt(0))) return s;
        // Subtracting 32 is the ASCII gap between lower and upper case, so 'a' (97) becomes 'A'
        // (65).
        return String.valueOf((char) (s.charAt(0) - 32)) + s.substring(1);
    }
    public static String lowerFirstLetter(String s) {
        if (isEmpty(s) || !Character.isUpperCase(s.charAt(0))) return s;
        return String.valueOf((char) (s.charAt(0) + 32)) + s.substring(1);
    }
    public static String reverse(String s) {
        int len = length(s);
        // Null, empty and one-character strings come back as given.
        if (len <= 1) return s;
        // Only the first half is walked, each step swapping a char with its mirror; for length 5,
        // mid is 2 and the middle char stays put.
        int mid = len >> 1;
        char[] chars = s.toCharArray();
        char c;
        for (int i = 0; i < mid; ++i) {
            c = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = c;
        }
        return new String(chars);
    }
    public static String toDBC(String s) {
        if (isEmpty(s)) return s;
        char[] chars = s.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            // 12288 is the full-width ideographic space and maps to an ASCII space.
            if (chars[i] == 12288) {
                chars[i] = ' ';
            } else if (65281 <= chars[i] && chars[i] <= 65374) {
                // Full-width forms 65281 to 65374 sit exactly 65248 above ASCII 33 to 126, so 'Ａ'
                // (65313) becomes 'A' (65).
                chars[i] = (char) (chars[i] - 65248);
            } else {
                chars[i] = chars[i];
            }
        }
        return new String(chars);
    }
    public static String toSBC(String s) {
        if (isEmpty(s)) return s;
        char[] chars = s.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            if (chars[i] == ' ') {
                // The inverse of toDBC: an ASCII space becomes 12288 and printable ASCII moves up
                // by 65248; other chars are left as they are.
                chars[i] = (char) 12288;
            } else if (33 <= chars[i] && chars[i] <= 126) {
                chars[i] = (char) (chars[i] + 65248);
            } else {
                chars[i] = chars[i];
            }
        }
        return new String(chars);
    }

    public static String getRecordName(String name, int id) {
        // Every space is removed before the id is appended, so "My Rec" with id 7 gives "MyRec-7".
        String replace = name.replaceAll(" ", "");
        StringBuffer sbReplace = new StringBuffer(replace);
        StringBuffer append = sbReplace.append("-").append(id);
        return append.toString();
    }

    /**
     * nums holds the digits 0 to 9, pos_units the place names within a four-digit section, and
     * weight_units the names of whole sections.
     */
    private static String[] nums = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static String[] pos_units = {"", "十", "百", "千"};
    private static String[] weight_units = {"", "万", "亿"};

    /**
     * Zero is handled here because the loop below never runs for it; a negative number also skips
     * the loop and yields an empty string.
     */
    public static String numberToChinese(int number) {
        if (number==0){
            return "零";
        }
        String chinese = "";
        int section = 0;
        boolean secUnit = false;
        // The number is cut into four-digit sections from the lowest; an int has at most three, so
        // weight_units is never indexed past its end.
        while (number > 0) {
            int v = number % 10000;
            // A section below 1000 leaves a gap before the next higher one, so a zero numeral is
            // put in front; 10010 becomes "一万零一十".
            if (secUnit) {
                chinese = nums[0] + chinese;
            }
            String s = sectionTrans(v);
            if (v != 0) {
                s = s + weight_units[section];
            }
            chinese = s + chinese;
            secUnit = v < 1000 && v > 0;
            number = number / 10000;
            section++;
        }
        // A leading "一十" in a short result is shortened to "十", so 12 gives "一十二" and then "十二".
        if ((chinese.length() == 2 || chinese.length() == 3) && chinese.contains("一十")) {
            chinese = chinese.substring(1, chinese.length());
        }
        return chinese.indexOf("一十") == 0 ? chinese.replaceFirst("一十", "十") : chinese;
    }

    public static String sectionTrans(int section) {
        StringBuilder section2chinese = new StringBuilder();
        int pos = 0;
        // zero starts true so trailing zeros print nothing, and after one zero is written, further
        // zeros are skipped; 1001 gives "一千零一".
        boolean zero = true;
        while (section > 0) {
            int v = section % 10;
            if (v == 0) {
                if (!zero) {
                    zero = true;
                    section2chinese.insert(0, nums[0]);
                }
            } else {
                zero = false;
                // Inserting at index 0 builds the text from the highest digit down, unit first and
                // digit before it.
                section2chinese.insert(0, pos_units[pos]);
                section2chinese.insert(0, nums[v]);
            }
            pos++;
            section = section / 10;
        }
        return section2chinese.toString();
    }

    /**
     * 随机生成的手机号Key使用
     */
    private static String[] telFirst="134,135,136,137,138,139,150,151,152,157,158,159,130,131,132,155,156,133,153".split(",");

    public static String getRandomTel(boolean isNeedMask) {
        // A random entry from telFirst gives the first three digits.
        int index=getNum(0,telFirst.length-1);
        String  first=telFirst[index];
        // Adding 10000 and dropping the leading 1 pads to four digits: 1 to 888 becomes "0001" to
        // "0888"; the next part does the same for 1 to 9100, so the result has eleven digits.
        String second=String.valueOf(getNum(1,888)+10000).substring(1);
        String  thrid=String.valueOf(getNum(1,9100)+10000).substring(1);
        StringBuilder resultNum=new StringBuilder(first);
        resultNum.append(second);
        resultNum.append(thrid);
        if (isNeedMask){
            // The first three digits and last four are kept around four stars, such as
            // "134****0123".
            return resultNum.toString().replaceAll("(\\d{3})\\d*([0-9a-zA-Z]{4})", "$1****$2");
        }else {
            return resultNum.toString();
        }

    }
    public static int getNum(int start,int end) {
        // Math.random is in [0, 1), so the result covers start to end inclusive; getNum(0, 3)
        // returns 0, 1, 2 or 3.
        return (int)(Math.random()*(end-start+1)+start);

    }

    public static String getCardTailNum(String cardNum){
        StringBuffer sb =new StringBuffer();
        if (cardNum != null) {
            int length = cardNum.length();
            // The last four chars are read backwards and reversed again afterwards, so
            // "6222001234" gives "1234"; null gives an empty string.
            for (int i = length-1; i >= length-4; i--) {
                sb.append(cardNum.charAt(i));
            }
            sb.reverse();
        }
        return sb.toString();
    }

    public static boolean isNetUrl(String mUrl) {
        if (mUrl != null) {
            // The prefix check is case-insensitive, and "https" also passes the "http" test.
            if (mUrl.toLowerCase().startsWith("http")
                    || mUrl.toLowerCase().startsWith("rtsp")
                    || mUrl.toLowerCase().startsWith("mms")) {
                return true;
            }
        }
        return false;
    }


    /**
         * Base64 解码
         */
        public  static String base64Decode(String input){
            // The input is decoded twice: the first decoded text is split on a fixed marker, and
            // only the part before it is decoded again with the platform default charset.
            byte[] dbuffer = Base64.decode(input, Base64.DEFAULT);
            String content = new String(dbuffer);

            dbuffer = Base64.decode(content.split("TOKENXIXILI")[0], Base64.DEFAULT);

            return new String(dbuffer);
        }

    public static String getNumber(int number){
        String numbers = "";
        if (number>99){
            // Any count above 99 is shown as "99+", so badge text stays at most three chars.
            numbers = "99+";
        }else {
            numbers = String.valueOf(number);
        }
        return numbers;
    }

    /**
         *
         * 取URL里面指定的参数名的值,本方法的特点是只在本层级上取值，相关的其它层级的值会忽略。 例：readValueFromUrlStrByParamName
         * ("get_friend_list?k1=a1&k2=a2&k3=a3","k2"),
         * 则返回 a2 如果未找到,则返回空串
         *
         *
         *
         * */
        public static String readValueFromUrlStrByParamName(String urlstr,
                                                            String paramName) {
            if (null != urlstr && urlstr.length() > 0) {
                int doutLoc = urlstr.indexOf("?");
                if (doutLoc >= 0) {
                    // Only the text after the first "?" is searched; a string with no "?" is
                    // treated as the query itself.
                    urlstr = urlstr.substring(doutLoc + 1);
                }
                String[] params = urlstr.split("&");
                // Appending "=" makes the match exact on the name, so "k" does not match "k2=a2";
                // the first match wins, and a missing name gives "".
                paramName += "=";
                int paramNameLen = paramName.length();
                for (String temp : params) {
                    if (temp.indexOf(paramName) == 0) {
                        return temp.substring(paramNameLen);
                    }
                }
            }
            return "";
        }

    public static List<String> splitList(String resource){
        List<String>list=new ArrayList<>();
        if (!isEmpty(resource)){
            String []temp=null;
            // The full-width semicolon is tried first, then the ASCII one, then newline; input
            // with none of them yields an empty list, not a one-element list.
            if (resource.contains("；")){
                temp=resource.split("；");
            }else if (resource.contains(";")){
                temp=resource.split(";");
            }else if (resource.contains("\n")){
                temp=resource.split("\n");
            }
            if (temp!=null){
                // The array is copied into a new ArrayList, so callers can add to or remove from
                // the returned list.
                list=new ArrayList<String>(Arrays.asList(temp));
            }
        }
        return list;

    }


    public static long toLong(String obj) {
        return toLong(obj, 0);
    }

    public static long toLong(String obj, long defaultValue) {
        try {
            // Long.parseLong also throws NumberFormatException for null, so null input returns
            // defaultValue too.
            return Long.parseLong(obj);
        } catch (NumberFormatException e) {
        }
        return defaultValue;
    }
    public static String formatTwo(double a) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (a<0){
            // Negatives are formatted from their absolute value with the sign put before the
            // symbol, so -3.5 gives "-¥3.5".
            return "-¥" + df.format(Math.abs(a));
        }
        return "" + "¥" + df.format(a);
    }

    /**
     * 小于一块显示0.00样式
     */
    public static String formatTwoV2(double mon) {
        // ",###.00" prints no leading zero below one, so 0.5 formats as ".50" and the "¥0" prefix
        // makes "¥0.50"; 0 gives "¥0.00".
        DecimalFormat df = new DecimalFormat(",###.00");//千分位
        if (mon<0){
           if (mon<1){
               // For a negative amount this branch runs, using ",##0.00" on the absolute value, so
               // -0.5 gives "-¥0.50" and -1234.5 gives "-¥1,234.50".
               return "-¥" + new DecimalFormat(",##0.00").format(Math.abs(mon));
           }else{
               return "-¥" + df.format(Math.abs(mon));
           }
        }else if (mon>=0&&mon<1){
            return  "¥0" + df.format(mon);
        }else{
            return "¥" + df.format(mon);
        }
    }

    /**
     * 小于一块显示0.00样式
     */
    public static String formatTwoV2NoRMB(double mon) {
        DecimalFormat df = new DecimalFormat(",###.00");//千分位
        if (mon<0){
            if (mon<1){
                return "-" + new DecimalFormat(",##0.00").format(Math.abs(mon));
            }else{
                return "-" + df.format(Math.abs(mon));
            }
        }else if (mon>=0&&mon<1){
            // Same result as formatTwoV2 without the currency symbol; 0.5 gives "0.50" and 1234.5
            // gives "1,234.50".
            return  "0" + df.format(mon);
        }else{
            return "" + df.format(mon);
        }
    }

    public static String formatTwoNoTag(double mon) {
        DecimalFormat df=new DecimalFormat("#.##");
        return df.format(mon);
    }

    public static int getRandomIndex(int count) {
        // Returns an index in [0, count) for a count above zero.
        return (int) (Math.random() * count);

    }

    public static int toInt(String obj) {
        return toInt(obj, 0);
    }

    public static int toInt(String obj, int defaultValue) {
        try {
            // Any exception, including one for null or out-of-range text, falls back to
            // defaultValue.
            return Integer.parseInt(obj);
        } catch (Exception e) {
        }
        return defaultValue;
    }
    public static String formatBigNum(int iCount){
        if(iCount==0){
            return "0";
        }

        try {
            String showString = "";
            String showChar = "";
            StringBuffer countString = new StringBuffer();
            BigDecimal minThousand = new BigDecimal("1000");
            BigDecimal tenThousand = new BigDecimal("10000");
            BigDecimal hundredMillion = new BigDecimal("100000000");
            BigDecimal numCount = new BigDecimal(iCount);

            // Values below 1000, negatives included, are shown as they are.
            if(numCount.compareTo(minThousand)==(-1)){

                countString.append(numCount.toString());

            }else if((numCount.compareTo(minThousand)==0 || numCount.compareTo(minThousand)==1)
                    && (numCount.compareTo(tenThousand)==(-1))
                    ){

                // Dividing a BigDecimal by a power of ten always ends exactly, so divide without a
                // scale cannot throw here; 1500 gives "1.5".
                showString = numCount.divide(minThousand).toString() ;
                showChar = "k";

            }else if((numCount.compareTo(tenThousand)==0 && (numCount.compareTo(tenThousand)==1)) ||
                    (numCount.compareTo(hundredMillion)==(-1))){

                showString = numCount.divide(tenThousand).toString() ;
                showChar = "w";

            }else if((numCount.compareTo(hundredMillion)==0) || numCount.compareTo(hundredMillion)==1){

                showString = numCount.divide(hundredMillion).toString() ;
                showChar = "亿";
            }

            // Only the first decimal digit is kept and nothing is rounded: "1.5" becomes "1.5k",
            // "1.999" becomes "1.9k", and "1.05" drops to "1k" because that digit is 0.
            if(!"".equals(showString)){
                int decimalPoint = showString.indexOf(".");
                if(decimalPoint==-1){
                    countString.append(showString);
                    countString.append(showChar);
                }else{
                    String cutPoint = showString.substring(decimalPoint+1, decimalPoint+2);
                    if(!cutPoint.equals("0")){
                        countString.append(showString.substring(0, decimalPoint+2));
                        countString.append(showChar);
                    }else{
                        countString.append(showString.substring(0,decimalPoint));
                        countString.append(showChar);
                    }
                }

            }
            if(countString.length()==0){
                countString.append("0");
            }


            return countString.toString();

        }catch (Exception ex){
            ex.printStackTrace();
            // On any failure the raw count is returned as plain digits.
            return String.valueOf(iCount);
        }


    }

    /**
     * 手机号码隐藏中间是四个
     * 111****1111
     */
    public static String settingPhone(String phone) {
        // Each run of eleven digits keeps its first three and last four, so "13812345678" becomes
        // "138****5678".
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public  static  void  copy(Context context,String cotent){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text goes on the clipboard as a plain-text clip and replaces what was there.
        ClipData clipData = ClipData.newPlainText("Label",cotent);
        cmb.setPrimaryClip(clipData);
    }

    public static boolean isPwd(String str){
        if(isEmpty(str)) return false;
        // Six to sixteen chars, each a letter, digit or underscore; spaces or other symbols fail.
        String match = "^[0-9a-zA-Z_]{6,16}$";
        if(str.matches(match)){
            return true; }
        return false;
    }

    public static String phoneMask(String phone){
        String mask="";
        if (isEmpty(phone)){
           return "";
        }else{
            if (phone.length()<1){
                return mask;
            }
            if (phone.length()==11){
                // Only an eleven-char value is masked, chars 3 to 6 becoming stars; "13800001234"
                // becomes "138****1234", and any other length is returned unchanged.
                mask= new StringBuilder(phone).replace(3, 7, "****").toString();
            }else{
                mask=phone;
            }
        }
        return mask;
    }

    public static String sfzMask(String sfz){
        if (isEmpty(sfz)){
            return "";
        }
        StringBuilder  stringBuilder=new StringBuilder(sfz);
        if (sfz.length()==18){
           // An eighteen-char value keeps its first three and last four chars, with the eleven
           // between replaced by stars.
           return stringBuilder.replace(3, 14, "***********").toString();
        }
        return sfz;

    }

    public static boolean isContansCurLevel(String orgParentCode,String curCode){

        // An empty value on either side counts as a match.
        if (isEmpty(orgParentCode)||isEmpty(curCode)){
            return true;
        }
        return orgParentCode.contains(curCode);

    }

    /**
     * 根据传入的imageId生成一个带icon的图片
     * */
    public static SpannableString getSpanStringIcon(String str, int imageId, Context context) {
        // Three spaces are appended, and the image replaces the last of them, leaving the others
        // as a gap between text and icon.
        SpannableString span = new SpannableString(str+"   ");
        int end = span.length();
        Drawable drawable = ContextCompat.getDrawable(context, imageId);
        // The bounds are set to the drawable's natural size, since an ImageSpan draws within the
        // drawable's bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        span.setSpan(new CustomImageSpan(drawable, 2), end - 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    public  static String stringToBase64(String str){
        try {
            // 待处理的字符串
            byte[] bytes = str.getBytes("UTF-8");
            // 使用Base64进行编码转换，返回转换成的字符串
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public  static  String base64ToString(String base64){
        // 将Base64编码过的字符串进行解码
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        try {
            // Decoding assumes the bytes are UTF-8, matching stringToBase64.
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * 去掉.零
     */
    public static String subZeroAndDot(String str) {
        // Zeros are stripped only when a dot is present after the first char, so "100" keeps its
        // zeros.
        if(str.indexOf(".") > 0){
            // The anchor at the end makes this remove every trailing zero: "12.500" becomes "12.5"
            // and "12.00" becomes "12.".
            str = str.replaceAll("0+?$", "");//去掉多余的0
            str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return str;
    }

    public static String getProvinceCity(String province,String city,String area,String street) {
        if (TextUtils.isEmpty(province)&&TextUtils.isEmpty(city)&&TextUtils.isEmpty(area)&&TextUtils.isEmpty(street)){
            // All four parts empty yields a labelled dash; otherwise the non-null parts are joined
            // with no separator.
            return "门店地址：-";
        }
            StringBuffer sb=new StringBuffer();
            sb.append(null2Length0(province));
            sb.append(null2Length0(city));
            sb.append(null2Length0(area));
            sb.append(null2Length0(street));
            return sb.toString();
    }

    public static String getProvinceCityNo(String province,String city,String area,String street) {
        if (TextUtils.isEmpty(province)&&TextUtils.isEmpty(city)&&TextUtils.isEmpty(area)&&TextUtils.isEmpty(street)){
            // Same join as getProvinceCity, but the empty case returns only a dash with no label.
            return "-";
        }
        StringBuffer sb=new StringBuffer();
        sb.append(null2Length0(province));
        sb.append(null2Length0(city));
        sb.append(null2Length0(area));
        sb.append(null2Length0(street));
        return sb.toString();
    }

    public static String null2Length0(String s) {
        return s == null ? "" : s;
    }
}
