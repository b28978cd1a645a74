/*
 * Turns amounts into two-decimal text and into the capital-numeral wording of a sum. toCapital
 * rounds the amount to whole fen, splits it into yuan, jiao and fen, and hands the yuan to
 * integerCapital. integerCapital cuts the yuan into four-digit groups and lets groupCapital write
 * each group, then merges and trims the zero markers that both leave behind.
 */
package com.velvenor.managesystem.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Money figures: two decimals, and the amount in Chinese capital numerals for invoices.
 */
public class NumberUtil {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] GROUPS = {"", "万", "亿", "万亿"};

    /**
     * Two decimals, without thousands commas; null or text that is no number gives "0.00".
     */
    public static String format(Object value) {
        return new DecimalFormat("0.00").format(MyStringUtil.parseDouble(value, 0));
    }

    public static String formatNumber(Object value) {
        return format(value);
    }

    /**
     * The amount in capitals, as written on a Chinese invoice: 1234.5 gives "壹仟贰佰叁拾肆元伍角整",
     * 100.05 gives "壹佰元零伍分".
     */
    public static String toCapital(Object value) {
        // Rounding to two places first makes fen a whole count; the sign is written once in front
        // and only the magnitude is spelled out.
        BigDecimal amount = new BigDecimal(MyStringUtil.parseDouble(value, 0)).setScale(2, RoundingMode.HALF_UP);
        String sign = amount.signum() < 0 ? "负" : "";
        // For 1234.5, fen is 123450, so yuan is 1234, jiao is 5 and the fen digit is 0.
        long fen = amount.abs().movePointRight(2).longValue();
        long yuan = fen / 100;
        int jiao = (int) (fen / 10 % 10);
        int fenDigit = (int) (fen % 10);
        StringBuilder sb = new StringBuilder(sign);
        if (yuan > 0) sb.append(integerCapital(yuan)).append("元");
        if (jiao == 0 && fenDigit == 0) {
            if (yuan == 0) sb.append("零元");
            return sb.append("整").toString();
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0) {
            sb.append("零");
        }
        if (fenDigit > 0) {
            sb.append(DIGITS[fenDigit]).append("分");
        } else {
            sb.append("整");
        }
        return sb.toString();
    }

    private static String integerCapital(long number) {
        StringBuilder sb = new StringBuilder();
        int group = 0;
        boolean needZero = false;
        // Groups are taken from the lowest up, and each one is inserted in front. For 100005 the
        // first group is 5; the next group, 10, becomes 壹拾万 plus a trailing zero, because 5 had
        // fewer than four digits. That gives 壹拾万零伍.
        while (number > 0) {
            int part = (int) (number % 10000);
            number /= 10000;
            if (part != 0) {
                String text = groupCapital(part) + GROUPS[group];
                if (needZero) text = text + "零";
                sb.insert(0, text);
                needZero = part < 1000 && number > 0;
            } else if (sb.length() > 0 && sb.charAt(0) != '零') {
                needZero = true;
            }
            group++;
        }
        String result = sb.toString();
        while (result.contains("零零")) result = result.replace("零零", "零");
        if (result.endsWith("零")) result = result.substring(0, result.length() - 1);
        return result;
    }

    private static String groupCapital(int part) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        // Goes from thousands down to units. A zero after a written digit is held and written once
        // before the next non-zero digit, and trailing zeros are dropped: 1005 gives 壹仟零伍 and 1500
        // gives 壹仟伍佰.
        for (int i = 3; i >= 0; i--) {
            int digit = part / (int) Math.pow(10, i) % 10;
            if (digit == 0) {
                if (sb.length() > 0) zero = true;
            } else {
                if (zero) sb.append("零");
                zero = false;
                sb.append(DIGITS[digit]).append(UNITS[i]);
            }
        }
        return sb.toString();
    }
}
