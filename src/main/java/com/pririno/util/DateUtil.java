/*
 * Formats and lists calendar days as yyyy-MM-dd strings in the default time zone. Each method
 * builds its own SimpleDateFormat because that class is not thread-safe.
 */
package com.pririno.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** 日期工具：日期格式为yyyy-MM-dd
 */
public class DateUtil {

    private static final String DAY_FORMAT = "yyyy-MM-dd";

    /** 今天 */
    public static String getDay() {
        return new SimpleDateFormat(DAY_FORMAT).format(new Date());
    }

    /** days天以前的日期 */
    public static String getBeforeDayDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Negative days move forward, and zero gives today.
        calendar.add(Calendar.DATE, -days);
        return new SimpleDateFormat(DAY_FORMAT).format(calendar.getTime());
    }

    /** 两个日期之间（含两端）的每一天：time为日期，amount为0 */
    public static List<PageData> getDatesBetweenTwoDate(String start, String end) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT);
        Calendar calendar = Calendar.getInstance();
        // Parsed dates fall at midnight, so the loop compares whole days. A start after end gives
        // an empty list, and equal ends give one entry.
        calendar.setTime(format.parse(start));
        Date endDate = format.parse(end);
        List<PageData> dates = new ArrayList<>();
        while (!calendar.getTime().after(endDate)) {
            PageData pd = new PageData();
            pd.put("time", format.format(calendar.getTime()));
            pd.put("amount", 0L);
            dates.add(pd);
            // Calendar rolls over month and year ends when adding a day.
            calendar.add(Calendar.DATE, 1);
        }
        return dates;
    }
}
