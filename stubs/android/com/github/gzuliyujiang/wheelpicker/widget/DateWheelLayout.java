// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout), written from this
// app's callers: year, month and day wheels side by side, kept within the range given to setRange (months and
// days follow the chosen year and month). A layout may give app:wheel_dateMode="year_month" to show no day wheel.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Lays out three linked WheelViews in a row for year, month and day. setRange fills the years from
 * start to end, then fillMonths and fillDays rebuild the lower wheels for the selected year and
 * month, and each clamps the wanted value into its new range. For example, with an end of
 * 2030-06-15, choosing 2030 leaves months 1 to 6, then choosing June leaves days 1 to 15; February
 * 2024 gives 29 days.
 */
public class DateWheelLayout extends LinearLayout {
    private final WheelView yearWheel, monthWheel, dayWheel;
    private DateEntity start = DateEntity.target(1970, 1, 1);
    private DateEntity end = DateEntity.yearOnFuture(10);
    private DateFormatter formatter;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        if (dateModeOf(context, attrs) == 1) dayWheel.setVisibility(View.GONE);
        yearWheel.setFormatter(item -> formatter == null ? String.valueOf(item) : formatter.formatYear((Integer) item));
        monthWheel.setFormatter(item -> formatter == null ? String.valueOf(item) : formatter.formatMonth((Integer) item));
        dayWheel.setFormatter(item -> formatter == null ? String.valueOf(item) : formatter.formatDay((Integer) item));
        yearWheel.setOnWheelChangedListener((view, position) -> fillMonths(getSelectedMonth(), getSelectedDay()));
        monthWheel.setOnWheelChangedListener((view, position) -> fillDays(getSelectedDay()));
        setRange(start, end, DateEntity.today());
    }

    /** app:wheel_dateMode: 0 year, month and day (the default), 1 year and month. */
    private static int dateModeOf(Context context, AttributeSet attrs) {
        if (attrs == null) return 0;
        int id = context.getResources().getIdentifier("wheel_dateMode", "attr", context.getPackageName());
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (id != 0 && attrs.getAttributeNameResource(i) == id) return attrs.getAttributeIntValue(i, 0);
        }
        return 0;
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue;
        end = endValue;
        List<Integer> years = new ArrayList<>();
        for (int y = start.getYear(); y <= end.getYear(); y++) years.add(y);
        yearWheel.setData(years);
        int year = Math.max(start.getYear(), Math.min(end.getYear(), defaultValue.getYear()));
        yearWheel.setDefaultPosition(year - start.getYear());
        fillMonths(defaultValue.getMonth(), defaultValue.getDay());
    }

    public void setDateFormatter(DateFormatter dateFormatter) {
        formatter = dateFormatter;
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();
    }

    public int getSelectedYear() {
        Object year = yearWheel.getCurrentItem();
        return year == null ? 0 : (Integer) year;
    }

    public int getSelectedMonth() {
        Object month = monthWheel.getCurrentItem();
        return month == null ? 0 : (Integer) month;
    }

    public int getSelectedDay() {
        Object day = dayWheel.getCurrentItem();
        return day == null ? 0 : (Integer) day;
    }

    /** Months of the selected year within the range; keeps month when it is still there. */
    private void fillMonths(int month, int day) {
        int year = getSelectedYear();
        int first = year == start.getYear() ? start.getMonth() : 1;
        int last = year == end.getYear() ? end.getMonth() : 12;
        fill(monthWheel, first, last, month);
        fillDays(day);
        // A formatter may label months by the selected year.
        monthWheel.invalidate();
    }

    private void fillDays(int day) {
        int year = getSelectedYear(), month = getSelectedMonth();
        int first = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int last = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == end.getYear() && month == end.getMonth()) last = Math.min(last, end.getDay());
        fill(dayWheel, Math.max(1, first), last, day);
    }

    private static void fill(WheelView wheel, int first, int last, int selected) {
        List<Integer> values = new ArrayList<>();
        for (int v = first; v <= last; v++) values.add(v);
        wheel.setData(values);
        wheel.setDefaultPosition(Math.max(first, Math.min(last, selected)) - first);
    }
}
