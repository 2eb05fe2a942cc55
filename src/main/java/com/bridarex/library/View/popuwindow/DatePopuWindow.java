/*
 * Sets up three number wheels on today's date and keeps the day wheel's range matched to the
 * chosen year and month. The year and month wheels share one change listener that recomputes the
 * month's length. Confirm reads the three wheel values directly, so the listener gets the same
 * numbers the wheels show.
 */
package com.bridarex.library.View.popuwindow;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.zalsalin.always.wxliving.R;

import java.util.Calendar;

/**
 * Bottom popup picking a date with three wheels (year, month, day), starting on today. "确定"
 * closes it and reports the date, the month counted from 1; "取消" only closes it.
 */
public class DatePopuWindow extends BasePopuWindow {

    /**
     * This is the lowest year offered; the highest is ten years past the current one.
     */
    private static final int FIRST_YEAR = 1900;

    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;
    private OnCheckListener mListener;

    public DatePopuWindow(Activity activity) {
        super(activity, R.layout.lib_pop_wheels);
        View contentView = getContentView();
        mYearPicker = contentView.findViewById(R.id.lib_picker1);
        mMonthPicker = contentView.findViewById(R.id.lib_picker2);
        mDayPicker = contentView.findViewById(R.id.lib_picker3);

        Calendar today = Calendar.getInstance();
        mYearPicker.setMinValue(FIRST_YEAR);
        mYearPicker.setMaxValue(today.get(Calendar.YEAR) + 10);
        mYearPicker.setValue(today.get(Calendar.YEAR));
        mYearPicker.setWrapSelectorWheel(false);
        mMonthPicker.setMinValue(1);
        mMonthPicker.setMaxValue(12);
        // Calendar counts months from 0, so today's month is shifted onto the wheel's 1 to 12.
        mMonthPicker.setValue(today.get(Calendar.MONTH) + 1);
        mDayPicker.setMinValue(1);
        // Year and month must be set before updateDays, and the day range before the day, so
        // today's day fits; day 31, for example, needs a max of 31.
        updateDays();
        mDayPicker.setValue(today.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener onMonthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        // Year changes matter too, since February has 29 days in a leap year and 28 otherwise.
        mYearPicker.setOnValueChangedListener(onMonthChange);
        mMonthPicker.setOnValueChangedListener(onMonthChange);

        contentView.findViewById(R.id.lib_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.lib_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onSelected(mYearPicker.getValue(), mMonthPicker.getValue(), mDayPicker.getValue());
                }
            }
        });
    }

    /**
     * Fits the day wheel to the days of the chosen month.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields so only year, month and day 1 are set, with the
        // month shifted back to the 0-based Calendar value. For month 2 of a leap year this gives
        // set(year, 1, 1) and an actual maximum of 29.
        calendar.clear();
        calendar.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
        // If the chosen day is past the new end, NumberPicker lowers it to the new max; 31 becomes
        // 30 on moving to April.
        mDayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setonCheckListener(OnCheckListener listener) {
        mListener = listener;
    }

    public interface OnCheckListener {
        /**
         * @param month from 1 (January) to 12
         */
        void onSelected(int year, int month, int day);
    }
}
