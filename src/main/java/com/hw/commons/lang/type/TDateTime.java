package com.hw.commons.lang.type;

import com.hw.commons.lang.utils.Convert;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TDateTime implements Serializable {
    static {
        // 修正时区
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
    }

    /**
     * toString() uses this pattern, and so does the one-argument string constructor after it
     * replaces slashes.
     */
    public static final String DefaultFormatString = "yyyy-MM-dd HH:mm:ss";
    public TDateTime() {
        calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        // Calendar months run 0–11, so the +1 stores 1–12. The component constructor subtracts 1
        // again.
        this.month = calendar.get(Calendar.MONTH)+1;
        this.day = calendar.get(Calendar.DATE);
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
        this.second = calendar.get(Calendar.SECOND);
        this.millsecond = calendar.get(Calendar.MILLISECOND);
    }

    public TDateTime(int year, int month, int day, int hour, int minute, int second) {
        this(year, month, day, hour, minute, second, 0);
    }

    public TDateTime(int year, int month, int day, int hour, int minute, int second, int millsecond) {
        // The calendar starts at the current time, so every field is set below, including
        // milliseconds, to leave none of that time behind.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millsecond);

        // 超出范围的值（如2月30日）由calendar顺延，字段取顺延后的值
        refresh();
    }

    public TDateTime(String DateString) {
        // Slashes become dashes so that slash-separated dates parse with the default pattern.
        this(DateString.replace('/', '-'), DefaultFormatString);
    }

    public TDateTime(String DateString, String FormatString) {
        // Any 14-character input is parsed as yyyyMMddHHmmss, whatever pattern was passed in. A
        // parse failure becomes IllegalArgumentException.
        if (DateString.length() == 14) {
            FormatString = "yyyyMMddHHmmss";
        }
        SimpleDateFormat dateformat = new SimpleDateFormat(FormatString);
        try {
            Date date = dateformat.parse(DateString);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            this.year = calendar.get(Calendar.YEAR);
            this.month = calendar.get(Calendar.MONTH)+1;
            this.day = calendar.get(Calendar.DATE);
            this.hour = calendar.get(Calendar.HOUR_OF_DAY);
            this.minute = calendar.get(Calendar.MINUTE);
            this.second = calendar.get(Calendar.SECOND);
            this.millsecond = calendar.get(Calendar.MILLISECOND);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public TDateTime(long millini) {
        try {
            Date date = new Date();
            // The input is milliseconds since the Java epoch, and the fields are read in the
            // default zone set by the static block.
            date.setTime(millini);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            this.year = calendar.get(Calendar.YEAR);
            this.month = calendar.get(Calendar.MONTH)+1;
            this.day = calendar.get(Calendar.DATE);
            this.hour = calendar.get(Calendar.HOUR_OF_DAY);
            this.minute = calendar.get(Calendar.MINUTE);
            this.second = calendar.get(Calendar.SECOND);
            this.millsecond = calendar.get(Calendar.MILLISECOND);
        } catch (Exception e) {
        }
    }

    // 当前时间(年、月、日、时、分、秒、毫秒)
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int millsecond;
    /**
     * All ticks, formatting and arithmetic use the calendar; the int fields are copies refreshed
     * from it. getInstance rebuilds from the ints, so assigning a field directly changes only the
     * copies it makes.
     */
    public Calendar calendar;

    // 静态方法
    public static TDateTime now() {
        return new TDateTime();
    }
    public static TDateTime parse(String DateString) {
        // An empty string returns the current time. A null string throws NullPointerException from
        // equals.
        if(DateString.equals("")){
            return new TDateTime();
        }
        return new TDateTime(DateString);
    }
    public static TDateTime parse(String DateString, String FormatString) {
        if(DateString.equals("")){
            return new TDateTime();
        }
        return new TDateTime(DateString, FormatString);
    }

    // 实例方法
    public long ticks() {
        // Returns milliseconds since the Java epoch, not 100-ns ticks.
        return calendar.getTime().getTime();
    }

    public enum PartType {
        YEAR, MONTH, DAY, HOUR, MINUTE, SECOND, MILLISECOND,
    }

    /**
     * @param dt    与之相减的日期
     * @param field 比较因子
     * @return this - dt
     */
    public long subtract(TDateTime dt, PartType field) {

        // 获得两个时间的毫秒时间差异
        long diff = calendar.getTime().getTime() - dt.calendar.getTime().getTime();
        // Years and months use fixed lengths of 365 and 30 days. Integer division truncates toward
        // zero, so a gap of 47 hours gives 1 day and -47 hours gives -1.
        if (field == PartType.YEAR) {
            long r = (365L * 24 * 60 * 60 * 1000); // 一年的毫秒数
            return diff / r;
        } else if (field == PartType.MONTH) {
            long r = 30L * 24 * 60 * 60 * 1000; // 一个月的毫秒数
            return diff / r;
        } else if (field == PartType.DAY) {
            long r = 24 * 60 * 60 * 1000; // 一天的毫秒数
            return diff / r;
        } else if (field == PartType.HOUR) {
            long r = 60 * 60 * 1000; // 一小时的毫秒数
            return diff / r;
        } else if (field == PartType.MINUTE) {
            long r = 60 * 1000; // 一分钟的毫秒数
            return diff / r;
        } else if (field == PartType.SECOND) {
            long r = 1000; // 一秒钟的毫秒数
            return diff / r;
        } else if (field == PartType.MILLISECOND) {
            long r = 1; // 一毫秒的毫秒数
            return diff / r;
        }
        // Every enum constant is handled above, so this line is reached only when field is null.
        return 0;
    }


    // 实例方法
    public int getWeek() { return calendar.get(Calendar.DAY_OF_WEEK); }
    public TWeek getWeek2(){
        // Calendar numbers the days 1 for Sunday through 7 for Saturday, and TWeek.getWeek returns
        // the shared instance for each.
        return TWeek.getWeek(this.getWeek());
    }
    @Override
    public String toString() {
        return toString(DefaultFormatString);
    }

    public String toString(String FormatString) {
        SimpleDateFormat dateformat = new SimpleDateFormat(FormatString);
        return dateformat.format(calendar.getTime());
    }

    // 根据Double获取时间
    public static TDateTime doubleToDateTime(double dateFloat) {
        // 错误处理
        dateFloat = dateFloat - 1.0 / 3;
        // After the 1/3 is subtracted, any value outside this open range returns null.
        if (dateFloat >= 2958466 || dateFloat <= -657435) {
            return null;
        }

        // Converts days to milliseconds, rounding half away from zero: 1.5 days gives 129,600,000.
        long num = (long) (dateFloat * (24 * 60 * 60 * 1000) + (dateFloat >= 0.0 ? 0.5 : -0.5));

        if (num < 0) {
            // A negative value has twice its remainder within a day removed. For -129,600,000 the
            // remainder is -43,200,000, so the result becomes -43,200,000.
            num -= ((num % (24 * 60 * 60 * 1000)) * 2);
        }
        // The constants are 100-ns ticks. Dividing by 10000 turns them into milliseconds. The last
        // step shifts the result onto the Java epoch.
        num += 599264352000000000L / 10000;

        // Below this bound, num * 10000 on the next step stays within long range.
        if (num < 0 || num >= 315537897600000L)// 超过了这个时间范围
        {
            return null;
        }
        // Multiplying and then dividing by 10000 leaves num in milliseconds, which is the input
        // new TDateTime(long) takes.
        num = (num * 10000 - 621355968000000000L) / 10000;

        return new TDateTime(num);
    }

    public double toDouble() {
        long ticks = calendar.getTime().getTime();
        // Works in 100-ns ticks, the unit of the constants below. Tick values below the lower
        // bound return 0.0.
        ticks *= 10000;
        ticks = ticks + 621355968000000000L;

        if (ticks == 0) {
            return 0.0;
        }
        if (ticks < 864000000000L) {
            ticks = ticks + (599264352000000000L);
        }

        if (ticks < 31241376000000000L) {
            return 0.0;
        }
        ticks = (ticks - 599264352000000000L) / 10000;
        if (ticks < 0L) {
            long reminder = ticks % 86400000L;
            if (reminder != 0) {
                // Reverses the negative adjustment in doubleToDateTime: -43,200,000 becomes
                // -129,600,000, which divides to -1.5 days.
                ticks -= ((86400000L + reminder) * 2L);
            }
        }

        // Divides milliseconds by one day's worth and adds back the 1/3 that doubleToDateTime
        // subtracts.
        return (double) ticks / 86400000L + 1.0 / 3.0;
    }

    // 从 calendar 同步各字段
    private void refresh()  {
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH)+1;
        this.day = calendar.get(Calendar.DATE);
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
        this.second = calendar.get(Calendar.SECOND);
        this.millsecond = calendar.get(Calendar.MILLISECOND);
    }

    public TDateTime addSeconds(int value) {
        calendar.add(Calendar.SECOND, value);
        refresh();
        return this;
    }

    public TDateTime addMinutes(int value) {
        calendar.add(Calendar.MINUTE,value);
        refresh();
        return this;
    }

    public TDateTime addHours(int value) {
        calendar.add(Calendar.HOUR_OF_DAY,value);
        refresh();
        return this;
    }

    public TDateTime addDays(int value) {
        // Steps in hours, so one day here is always exactly 24 hours, even in a zone with daylight
        // saving.
        calendar.add(Calendar.HOUR_OF_DAY,value*24);
        refresh();
        return this;
    }

    public TDateTime addMonths(int value) {
        // Calendar clamps the day of month: day 31 plus one month in a 30-day month gives day 30.
        calendar.add(Calendar.MONTH,value);
        refresh();
        return this;
    }
    public TDateTime addYears(int value) {
        calendar.add(Calendar.YEAR,value);
        refresh();
        return this;
    }

    /**
     * Copies through getInstance first, so this object keeps its value.
     */
    public TDateTime addDaysToNew(int value) { return getInstance().addDays(value); }
    public TDateTime addHoursToNew(int value) { return getInstance().addHours(value); }
    public TDateTime addMinutesToNew(int value) { return getInstance().addMinutes(value); }
    public TDateTime addSecondsToNew(int value) { return getInstance().addSeconds(value); }
    public TDateTime addMonthsToNew(int value) { return getInstance().addMonths(value); }
    public TDateTime addYearsToNew(int value) { return getInstance().addYears(value); }

    public void setDay(int day) {
        // The Calendar is lenient by default, so an out-of-range day rolls over: 32 in a 31-day
        // month gives day 1 of the next month.
        calendar.set(Calendar.DATE, day);
        refresh();
    }

    public void setHour(int hour) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        refresh();
    }
    public void setMinute( int minute) {
        calendar.set(Calendar.MINUTE, minute);
        refresh();
    }

    public void setSecond(int second) {
        calendar.set(Calendar.SECOND, second);
        refresh();
    }

    public void setMillsecond(int millsecond) {
        calendar.set(Calendar.MILLISECOND, millsecond);
        refresh();
    }

    public TDateTime getInstance(){
        // Builds the copy from the int fields, not from the calendar. The constructor then rereads
        // the new calendar through refresh.
        return new TDateTime(year, month, day, hour, minute, second, millsecond);
    }
    @Override
    public TDateTime clone(){
        // Does not call super.clone or rely on Cloneable; it returns a new instance built through
        // getInstance.
        return this.getInstance();
    }

    public String stringFormat(String str){
        // {yy} takes the year minus 2000. It cannot match inside {yyyy}, because its closing brace
        // must come right after two y's.
        String desc = str.replace("{yy}", Convert.toString(this.year - 2000, 2, "0"));
        desc = desc.replace("{yyyy}", Convert.toString(this.year));
        desc = desc.replace("{MM}", Convert.toString(this.month, 2, "0"));
        desc = desc.replace("{dd}", Convert.toString(this.day, 2, "0"));
        desc = desc.replace("{DD}", Convert.toString(this.day, 2, "0"));
        desc = desc.replace("{hh}", Convert.toString(this.hour, 2, "0"));
        desc = desc.replace("{HH}", Convert.toString(this.hour, 2, "0"));
        desc = desc.replace("{mm}", Convert.toString(this.minute, 2, "0"));
        desc = desc.replace("{ss}", Convert.toString(this.second, 2, "0"));
        return desc;
    }

    public int getLastDayOfMonth() {
        // Returns the number of days in the calendar's current month, for example 29 for February
        // in a leap year.
        return calendar.getActualMaximum(Calendar.DATE);
    }

    public TDateTime getLastDateOfMonth() {
        // Works on a clone, so this object keeps its own day.
        TDateTime dt = this.clone();
        dt.setDay(this.getLastDayOfMonth());
        return dt;
    }

}
