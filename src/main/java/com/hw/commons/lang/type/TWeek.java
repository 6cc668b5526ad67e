/*
 * Holds one shared instance for each weekday, keyed by Calendar's DAY_OF_WEEK number, plus Unknown
 * for 0, and gives Chinese names for display. getWeek maps a Calendar number to one of these
 * shared instances. equal compares only the stored numbers.
 */
package com.hw.commons.lang.type;

import java.util.Calendar;

public class TWeek {
    public static TWeek Unknown = new TWeek(0);
    public static TWeek Sunday = new TWeek(Calendar.SUNDAY);
    public static TWeek Monday = new TWeek(Calendar.MONDAY);
    public static TWeek Tuesday = new TWeek(Calendar.TUESDAY);
    public static TWeek Wednesday = new TWeek(Calendar.WEDNESDAY);
    public static TWeek Thursday = new TWeek(Calendar.THURSDAY);
    public static TWeek Friday = new TWeek(Calendar.FRIDAY);
    public static TWeek Saturday = new TWeek(Calendar.SATURDAY);

    private int dayValue;
    private TWeek(int v) {
        dayValue = v;
    }
    public int toInt(){ return dayValue;}
    @Override
    public String toString() {
        return this.toChinese();
    }
    //显示中文星期
    public String toChinese(){
        // Compares numbers rather than references, so any instance holding a weekday number gets
        // that day's name. A 0 or any other number gets "未知".
        if(dayValue == TWeek.Monday.dayValue){
            return "星期一";
        }
        else if(dayValue == TWeek.Tuesday.dayValue) {
            return "星期二";
        }
        else if(dayValue == TWeek.Wednesday.dayValue){
            return "星期三";
        }
        else if(dayValue == TWeek.Thursday.dayValue){
            return "星期四";
        }
        else if(dayValue == TWeek.Friday.dayValue){
            return "星期五";
        }
        else if(dayValue == TWeek.Saturday.dayValue){
            return "星期六";
        }
        else if(dayValue == TWeek.Sunday.dayValue){
            return "星期日";
        }
        else {
            return "未知";
        }
    }
    //判断2个对象的值是否相同： == 为对象相同； 值相同也应该是相同
    public boolean equal(TWeek week){
        // Compares dayValue only. A null argument throws NullPointerException.
        if(dayValue == week.dayValue)
            return true;
        else
            return false;
    }
    public static TWeek getWeek(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.SUNDAY: return TWeek.Sunday;
            case Calendar.MONDAY: return TWeek.Monday;
            case Calendar.TUESDAY: return TWeek.Tuesday;
            case Calendar.WEDNESDAY: return TWeek.Wednesday;
            case Calendar.THURSDAY: return TWeek.Thursday;
            case Calendar.FRIDAY: return TWeek.Friday;
            case Calendar.SATURDAY: return TWeek.Saturday;
            // Numbers outside Calendar's range of 1–7 return Unknown rather than throwing.
            default:return TWeek.Unknown;
        }
    }
}
