/*
 * Converts between epoch millis and date strings shown in the app. This covers relative
 * publish-time labels, year and month extraction, and reshaping strings among the yyyy-MM-dd
 * HH:mm:ss, yyyy.MM, yyyy-MM and 年/月 forms. Millis are formatted and parsed through TimeUtils from
 * utilcode, using SimpleDateFormat in the default locale and time zone. getBeforeYears relies on
 * getYearAndMonth to split its formatted value. The string converters split on fixed separators
 * and mostly return null for null input, but several index the split parts directly and so need
 * well-formed input.
 */
package com.valvodex.yszp.util;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    /**
     * A fabuTime of 0 yields today's yyyy-MM-dd. Otherwise the format depends on calendar days in
     * the default zone: the same day gives HH:mm, less than 365×24 hours earlier gives MM-dd, and
     * anything older gives the full date.
     */
    public static String getTiemSysServer(long fabuTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long systemCurrentTime = System.currentTimeMillis();
        if (fabuTime == 0) {
            return TimeUtils.millis2String(systemCurrentTime, sdf);
        } else {
            String fabuTime_Str = TimeUtils.millis2String(fabuTime, sdf);
            String currentTime_Str = TimeUtils.millis2String(systemCurrentTime, sdf);
            if (fabuTime_Str.equals(currentTime_Str)) {  //同一天
                sdf = new SimpleDateFormat("HH:mm");
            } else if ((systemCurrentTime - fabuTime) < 24L * 60 * 60 * 1000 * 365) {  //一年内
                sdf = new SimpleDateFormat("MM-dd");
            } else {
                sdf = new SimpleDateFormat("yyyy-MM-dd");
            }
            return TimeUtils.millis2String(fabuTime, sdf);
        }
    }
    /**
     * Input must match yyyy-MM-dd HH:mm; if parsing fails, the original string is returned
     * unchanged.
     */
    public static String getSpecifiedDayAfter(String specifiedDay){
        Calendar cd = Calendar.getInstance();
        Date date=null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(specifiedDay);
        } catch (ParseException e) {
            e.printStackTrace();
            return specifiedDay;
        }
        cd.setTime(date);
        int day=cd.get(Calendar.DATE);
        // Calendar is lenient by default, so day+1 past the end of a month rolls over: 2017-01-31
        // 10:00 becomes 2017-02-01 10:00.
        cd.set(Calendar.DATE,day+1);
        String dayAfter=new SimpleDateFormat("yyyy-MM-dd HH:mm").format(cd.getTime());
        return dayAfter;
    }

    public static long  getNextFullYear(long relevantMonthTime){
        // Returns 0 unchanged. Otherwise it returns the start of December of the year after
        // relevantMonthTime's year, in the default zone: any time in 2017 gives the millis of
        // 2018-12-01 00:00 local.
        if (relevantMonthTime==0){
            return relevantMonthTime;
        }
        String time = TimeUtils.millis2String(relevantMonthTime, new SimpleDateFormat("yyyy"));
        try {
            long startTime = TimeUtils.string2Millis(Integer.parseInt(time) + 1 + ".12", new SimpleDateFormat("yyyy.MM"));
            return startTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return relevantMonthTime;
    }

    /**
     *
     * @param i 为0时原样返回
     * @param relevantMonthTime
     * @return 往前推16年的同一月份时间
     */
    public static long getBeforeYears(int i,long relevantMonthTime){
        // For a nonzero i, the year drops by 16 and the month is kept, while day and time of day
        // are reset. Example: a time in 2017.06 becomes 2001-06-01 00:00 local.
        if (i==0){
            return relevantMonthTime;
        }
        String time = TimeUtils.millis2String(relevantMonthTime, new SimpleDateFormat("yyyy.MM"));
        try {
            int[] yearMonth = TimeUtil.getYearAndMonth(time);
            if (yearMonth.length>1){
                int year =yearMonth[0]-16;
                // The month is zero-padded, so 6 is written as 06 to match the yyyy.MM pattern.
                long startTime = TimeUtils.string2Millis( year+"."+(yearMonth[1]<10?("0"+yearMonth[1]):yearMonth[1]), new SimpleDateFormat("yyyy.MM"));
                return startTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return relevantMonthTime;
    }

    /**
     * Parses "yyyy.M" or "yyyy.MM" into {year, month}: "2017.06" and "2017.6" both give {2017, 6},
     * and "2017.10" gives {2017, 10}. Without a dot, or when a number fails to parse, any slot not
     * yet filled stays 0.
     */
    public static int[] getYearAndMonth(String startTime){
        int result[] = new int[2];
        if (startTime!=null&&startTime.contains(".")){
            try {
                String[]datas=startTime.split("\\.");
                result[0]=Integer.parseInt(datas[0]);
                if (datas.length>1){
                    // A leading 0 marks a padded month, so only its second character is parsed.
                    String substring=datas[1].substring(0,1);
                    if (substring.equals("0")){
                        result[1]=Integer.parseInt(datas[1].substring(1,2));
                    }else {
                        result[1]=Integer.parseInt(datas[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Same parse with '-' as the separator. Parts beyond the month are ignored, so "2017-06-15"
     * gives {2017, 6}.
     */
    public static int[] getYearAndMonth2(String startTime){
        int result[] = new int[2];
        if (startTime!=null&&startTime.contains("-")){
            try {
                String[]datas=startTime.split("-");
                result[0]=Integer.parseInt(datas[0]);
                if (datas.length>1){
                    String substring=datas[1].substring(0,1);
                    if (substring.equals("0")){
                        result[1]=Integer.parseInt(datas[1].substring(1,2));
                    }else {
                        result[1]=Integer.parseInt(datas[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Formats the millis in the default zone as yyyy.MM and then splits it, so an instant in June
     * 2017 gives {2017, 6}.
     */
    public static int[] getYearAndMonth(long startTime){
        int result[] = new int[2];
        String time = TimeUtils.millis2String(startTime, new SimpleDateFormat("yyyy.MM"));
        try {
            String[]datas=time.split("\\.");
            if (datas.length>1){
                result[0]=Integer.parseInt(datas[0]);
                String substring=datas[1].substring(0,1);
                if (substring.equals("0")){
                    result[1]=Integer.parseInt(datas[1].substring(1,2));
                }else {
                    result[1]=Integer.parseInt(datas[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Returns the year of the instant in the default zone, or 0 if the formatted year cannot be
     * parsed.
     */
    public static int getYear(long startTime){
        int result =0;
        String time = TimeUtils.millis2String(startTime, new SimpleDateFormat("yyyy"));
        if (time!=null){
            try {
                result=Integer.parseInt(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Same as the long overload of getYearAndMonth, but it goes through a yyyy-MM string.
     */
    public static int[] getYearAndMonth2(long startTime){
        int result[] = new int[2];
        String time = TimeUtils.millis2String(startTime, new SimpleDateFormat("yyyy-MM"));
        try {
            String[]datas=time.split("-");
            if (datas.length>1){
                result[0]=Integer.parseInt(datas[0]);
                String substring=datas[1].substring(0,1);
                if (substring.equals("0")){
                    result[1]=Integer.parseInt(datas[1].substring(1,2));
                }else {
                    result[1]=Integer.parseInt(datas[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 means now; otherwise the instant is formatted as yyyy.MM, such as "2017.06".
     */
    public static String getTimeStrByLong(long startTime){
        String result;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
        if (startTime == 0) {
            result = TimeUtils.millis2String(System.currentTimeMillis(), sdf);
        } else {
            result = TimeUtils.millis2String(startTime, sdf);
        }
        return result ;
    }

    /**
     * Converts "2017年6月" to "2017-06": it splits on 年, keeps the part before 月 and pads a
     * single-digit month. The input must contain 年 followed by text, or indexing time[1] throws.
     */
    public static String unconvertTime3(String startTime) {
        if (startTime == null) {
            return null ;
        }
        String time[] = startTime.split("年") ;
        String motThAndDay = time[1] ;

        if (motThAndDay != null) {
            String aa[] = motThAndDay.split("月") ;
            if (aa != null) {
                if (aa[0].length() == 1) {
                    aa[0] = "0" + aa[0] ;
                }
                return time[0] + "-" + aa[0] ;
            }
        }
        return null ;
    }

    /**
     * Uses the same split but does not pad the month, and it appends the fixed day and time
     * literal, so "2017年6月" gives "2017-6-01" plus that suffix.
     */
    public static String unconvertTime(String startTime) {
        if (startTime == null) {
            return null ;
        }
        String time[] = startTime.split("年") ;
        String motThAndDay = time[1] ;

        if (motThAndDay != null) {
            String aa[] = motThAndDay.split("月") ;
            if (aa != null) {
                return time[0] + "-" + aa[0] + "-" + "01 00：00：00" ;
            }
        }
        return null ;
    }

    /**
     * Strings shorter than 18 chars are returned as they are. The input is expected as "yyyy-MM-dd
     * HH:mm:ss", and h is the hour span TimeUtils computes between that time and now.
     */
    public static String converTime2Han(String time) {
        if (time == null || time.length() < 18) {
            return time;
        }

        String times[] = time.split(" ") ;
        int length = times.length ;
        String clock = null ;
        String date = null ;
        if (length == 2) {
            date = times[0] ;
            clock = times[1] ;
        }

        long h = TimeUtils.getTimeSpanByNow(time, TimeConstants.HOUR) ;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = TimeUtils.millis2String(System.currentTimeMillis(), sdf);
        // When the span is within 24 hours and the date is today, or there is no date part, the
        // result is 今天 followed by HH:mm taken from the clock part.
        if (h <= 24l && (date == null || today.equals(date))) {
            if (clock != null) {
                return "今天 " + clock.substring(0, 5);
            } else {
                return time ;
            }
        }

        // Other dates drop leading zeros, so "2017-06-05 14:30:00" gives "6月5日 14:30". If the date
        // part does not split into exactly three pieces, the result is an empty string.
        StringBuilder sb = new StringBuilder() ;
        if (date != null) {
            String data[] = date.split("-") ;
            if (data.length == 3) {
                char tsm = data[1].charAt(0) ;
                char tsd = data[2].charAt(0) ;
                if (tsm == '0') {
                    sb.append(data[1].substring(1, 2) + "月") ;
                } else {
                    sb.append(data[1] + "月") ;
                }
                if (tsd == '0') {
                    sb.append(data[2].substring(1, 2) + "日") ;
                } else {
                    sb.append(data[2] + "日") ;
                }
                if (clock != null) {
                    sb.append(" " + clock.substring(0, 5)) ;
                }
            }
        }
        return sb.toString() ;
    }

    /**
     * Keeps the first 7 chars, so "2017-06-05" becomes "2017-06"; strings of 6 chars or fewer pass
     * through unchanged.
     */
    public static String converTim3Han(String time) {
        if (time != null) {
            if (time.length() > 6) {
                return time.substring(0, 7) ;
            } else {
                return time ;
            }
        }
        return null ;
    }

    /**
     * Takes the first four chars as the year, so "2017-06" gives "2017年". The input must be
     * non-null and at least 4 chars long.
     */
    public static String converTimHan(String time) {
        return time.substring(0,4)+"年" ;
    }

    /**
     * Reverses converTim3Han: "2017-06" becomes "2017-06-01".
     */
    public static String unconverTim3Han(String time) {
        if (time != null) {
            return time + "-01" ;
        }
        return null ;
    }

    /**
     * "2017-06-01 00:00:00" gives "2017年06月", keeping the leading zero. The date part must contain
     * a '-', or datas[1] throws.
     */
    public static String convertTime(String time) {
        if (time == null) {
            return null ;
        }
        String times[] = time.split(" ") ;
        String tms = times[0] ;
        if (tms != null) {
            String datas[] = tms.split("-") ;
            if (datas != null) {
                return datas[0] + "年" + datas[1] + "月" ;
            }
        }
        return null ;

    }
    /**
     * Same conversion as convertTime, with the same requirement that the date part contain a '-'.
     */
    public static String convertTime2Suit(String time) {
        if (time == null) {
            return null ;
        }
        String times[] = time.split(" ") ;
        String tms = times[0] ;
        if (tms != null) {
            String datas[] = tms.split("-") ;
            if (datas != null) {
                return datas[0] + "年" + datas[1] + "月" ;
            }
        }
        return null ;

    }

    /**
     * 2017.6转 2017-06-01 00:00:00
     */
    public static String unconvertTime2(String timeStr) {
        // Without a dot the result is null, and a one-digit month is zero-padded before the fixed
        // day and time are appended.
        if (timeStr == null) {
            return null ;
        }
        String data[] = timeStr.split("\\.") ;
        if (data.length > 1) {
            if (data[1].length() == 1) {
                data[1] = "0" + data[1] ;
            }
            return  data[0] + "-" + data[1] + "-" + "01 00:00:00" ;
        }
        return null ;
    }

    /**
     * Same conversion as unconvertTime2: "2017.6" gives "2017-06-01 00:00:00".
     */
    public static String unconvertTime4(String timeStr) {
        if (timeStr == null) {
            return null ;
        }
        String data[] = timeStr.split("\\.") ;
        if (data.length > 1) {
            if (data[1].length() == 1) {
                data[1] = "0" + data[1] ;
            }
            return  data[0] + "-" + data[1] + "-" + "01 00:00:00" ;
        }
        return null ;
    }

    public static String convertTime2(String time) {
        if (time == null) {
            return null ;
        }
        // Both the 至今 label and the fixed timestamp literal map to 至今. Other values, such as
        // "2014-08-01 00:00:00", become "2014.08".
        if (time.equals("至今") || time.equals("2100-01-01 00:00:00")) {
            return "至今" ;
        }
        String times[] = time.split(" ") ;
        String tms = times[0] ;
        if (tms != null) {
            String datas[] = tms.split("-") ;
            if (datas != null) {
                return datas[0] + "." + datas[1] ;
            }
        }
        return null ;
    }

    /**
     * Returns the part before the first space, so "2014-08-01 00:00:00" gives "2014-08-01".
     */
    public static String convertTime5(String time) {
        if (time == null) {
            return null ;
        }
        String times[] = time.split(" ") ;
        String tms = times[0] ;
        if (tms != null) {
            return tms;
        }
        return null;
    }

    /**
     * 2014-08-01转2014.08
     */
    public static String convertTime3(String currentTime) {
        if (currentTime == null) {
            return null;
        }

        // Handles the label and the date-only literal the same way convertTime2 does. Any other
        // input needs at least 7 chars for the substring.
        if (currentTime.equals("至今") || currentTime.equals("2100-01-01")) {
            return "至今";
        }

        return currentTime.substring(0, 7).replace("-", ".");
    }

}
