/*
 * Builds three wheels from a place list that is read once in the constructor, and keeps them
 * chained. A new province refills the city wheel, which then refills the district wheel, and each
 * refill starts the wheel at its first entry. The wheel values are indexes into mProvinces and its
 * nested city and district lists. The confirm click turns them back into the picked objects before
 * calling the listener.
 */
package com.bridarex.library.View.popuwindow;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.bridarex.library.View.wheel.model.address.Areas;
import com.bridarex.library.View.wheel.model.address.Citys;
import com.bridarex.library.View.wheel.model.address.Provinces;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsalin.always.wxliving.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * Bottom popup picking a place with three wheels (province, city, district). The places ship
 * with the app in res/raw/lib_address.json. "确定" closes it and reports the three choices;
 * "取消" only closes it.
 */
public class AddressPopuWindow extends BasePopuWindow {

    private NumberPicker mProvincePicker;
    private NumberPicker mCityPicker;
    private NumberPicker mAreaPicker;
    /**
     * Parsed once from the raw resource; every wheel value is an index into this list or its
     * nested lists.
     */
    private List<Provinces> mProvinces;
    private OnCheckListener mListener;

    public AddressPopuWindow(Activity activity) {
        super(activity, R.layout.lib_pop_wheels);
        View contentView = getContentView();
        mProvincePicker = contentView.findViewById(R.id.lib_picker1);
        mCityPicker = contentView.findViewById(R.id.lib_picker2);
        mAreaPicker = contentView.findViewById(R.id.lib_picker3);
        mProvinces = loadProvinces(activity);

        String[] names = new String[mProvinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mProvinces.get(i).getName();
        }
        // The province wheel must be filled before updateCitys, which reads its value to choose
        // the cities.
        setValues(mProvincePicker, names);
        updateCitys();

        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCitys();
            }
        });
        mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateAreas();
            }
        });
        contentView.findViewById(R.id.lib_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.lib_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener runs; without a listener the choice is not
                // reported.
                dismiss();
                if (mListener != null) {
                    // These indexes are valid because each refill resets the lower wheels to 0
                    // within their new lists.
                    Provinces province = mProvinces.get(mProvincePicker.getValue());
                    Citys city = province.getCitys().get(mCityPicker.getValue());
                    Areas area = city.getAreas().get(mAreaPicker.getValue());
                    mListener.checkAddree(province, city, area);
                }
            }
        });
    }

    private static List<Provinces> loadProvinces(Activity activity) {
        Reader reader = new InputStreamReader(activity.getResources().openRawResource(R.raw.lib_address));
        try {
            // The TypeToken subclass carries the full List<Provinces> type, so Gson builds
            // Provinces objects rather than generic maps.
            return new Gson().fromJson(reader, new TypeToken<List<Provinces>>() {
            }.getType());
        } finally {
            // Closing runs even when parsing throws, and the parse error then still propagates.
            try {
                reader.close();
            } catch (IOException e) {
                // the data is read already
            }
        }
    }

    private void updateCitys() {
        // Runs from the constructor and on each province change, and ends by refilling the
        // districts so they match the first city.
        List<Citys> citys = mProvinces.get(mProvincePicker.getValue()).getCitys();
        String[] names = new String[citys.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = citys.get(i).getName();
        }
        setValues(mCityPicker, names);
        updateAreas();
    }

    private void updateAreas() {
        // Both indexes come from the current wheel values, which updateCitys has just reset to the
        // new province's first city.
        List<Areas> areas = mProvinces.get(mProvincePicker.getValue()).getCitys().get(mCityPicker.getValue()).getAreas();
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getName();
        }
        setValues(mAreaPicker, names);
    }

    /**
     * Shows names on the wheel, on its first entry.
     */
    private static void setValues(NumberPicker picker, String[] names) {
        // Clearing the old names first keeps NumberPicker from pairing the previous array with the
        // new range, which matters when the new list is longer than the old one.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list makes the max -1, which NumberPicker rejects, so every province needs at
        // least one city and every city at least one district.
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Resetting to 0 keeps the value a valid index after the list shrinks, e.g. from 12 cities
        // to 3.
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    public void setonCheckListener(OnCheckListener listener) {
        mListener = listener;
    }

    public interface OnCheckListener {
        void checkAddree(Provinces province, Citys city, Areas area);
    }
}
