// Stand-in for lljjcoder CityPicker (citypickerview 2.x widget API): a dialog of province/city/district wheels over a short shipped list, answering the picked names and the district's postcode.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    /** Province -> cities -> districts, each district with its postcode. */
    private static final String[][][] DATA = {
            {{"四川省"},
                    {"成都市", "武侯区", "610041", "锦江区", "610021", "青羊区", "610031", "金牛区", "610036", "成华区", "610051", "高新区", "610041"},
                    {"绵阳市", "涪城区", "621000", "游仙区", "621022"}},
            {{"北京市"},
                    {"北京市", "东城区", "100010", "西城区", "100032", "朝阳区", "100020", "海淀区", "100080"}},
            {{"上海市"},
                    {"上海市", "黄浦区", "200001", "徐汇区", "200030", "浦东新区", "200120"}},
            {{"广东省"},
                    {"广州市", "天河区", "510630", "越秀区", "510030"},
                    {"深圳市", "福田区", "518048", "南山区", "518052"}},
    };

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province = "";
        private String city = "";
        private String district = "";
        private boolean provinceCyclic = true, cityCyclic = true, districtCyclic = true;
        private int itemPadding = 5;
        private boolean onlyProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) { this.textSize = textSize; return this; }
        public Builder textColor(int textColor) { this.textColor = textColor; return this; }
        public Builder title(String title) { this.title = title; return this; }
        public Builder titleBackgroundColor(String color) { this.titleBackgroundColor = color; return this; }
        public Builder confirTextColor(String color) { this.confirmTextColor = color; return this; }
        public Builder cancelTextColor(String color) { this.cancelTextColor = color; return this; }
        public Builder province(String province) { this.province = province; return this; }
        public Builder city(String city) { this.city = city; return this; }
        public Builder district(String district) { this.district = district; return this; }
        public Builder provinceCyclic(boolean cyclic) { this.provinceCyclic = cyclic; return this; }
        public Builder cityCyclic(boolean cyclic) { this.cityCyclic = cyclic; return this; }
        public Builder districtCyclic(boolean cyclic) { this.districtCyclic = cyclic; return this; }
        /** The platform wheel always shows three rows; the count is not adjustable. */
        public Builder visibleItemsCount(int count) { return this; }
        /** Row padding in dp. */
        public Builder itemPadding(int padding) { this.itemPadding = padding; return this; }
        public Builder onlyShowProvinceAndCity(boolean only) { this.onlyProvinceAndCity = only; return this; }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private final Builder b;
    private final NumberPicker provinceWheel, cityWheel, districtWheel;
    private final AlertDialog dialog;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        b = builder;
        Context c = b.context;
        float density = c.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(b.titleBackgroundColor));
        TextView cancel = barText(c, "取消", b.cancelTextColor);
        TextView titleView = barText(c, b.title, "#000000");
        titleView.setGravity(Gravity.CENTER);
        TextView confirm = barText(c, "确定", b.confirmTextColor);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(c);
        // itemPadding pads the whole block of wheels once on each side here, rather than each
        // wheel row.
        int pad = (int) (b.itemPadding * density);
        wheels.setPadding(pad, pad, pad, pad);
        provinceWheel = wheel(c);
        cityWheel = wheel(c);
        districtWheel = wheel(c);
        for (NumberPicker w : new NumberPicker[]{provinceWheel, cityWheel, districtWheel}) {
            wheels.addView(w, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        districtWheel.setVisibility(b.onlyProvinceAndCity ? View.GONE : View.VISIBLE);
        root.addView(wheels);

        String[] provinces = new String[DATA.length];
        int p = 0;
        for (int i = 0; i < DATA.length; i++) {
            provinces[i] = DATA[i][0][0];
            if (provinces[i].equals(b.province)) p = i;
        }
        setValues(provinceWheel, provinces, p, b.provinceCyclic);
        fillCities(p, b.city, b.district);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(newVal, "", "");
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(DATA[provinceWheel.getValue()][newVal + 1], "");
            }
        });

        dialog = new AlertDialog.Builder(c).setView(root).create();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String[] city = DATA[provinceWheel.getValue()][cityWheel.getValue() + 1];
                int d = districtWheel.getValue();
                String district = b.onlyProvinceAndCity ? "" : city[1 + 2 * d];
                String code = city[2 + 2 * d];
                if (listener != null) {
                    listener.onSelected(DATA[provinceWheel.getValue()][0][0], city[0], district, code);
                }
            }
        });
    }

    private static TextView barText(Context c, String text, String color) {
        TextView t = new TextView(c);
        t.setText(text);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        t.setTextColor(Color.parseColor(color));
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    private NumberPicker wheel(Context c) {
        NumberPicker w = new NumberPicker(c);
        w.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker accepts a text colour and size only from API 29, so on older devices
        // textSize and textColor have no effect, unlike the library's own wheels, which apply them
        // on any version.
        if (Build.VERSION.SDK_INT >= 29) {
            w.setTextColor(b.textColor);
            w.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.textSize, c.getResources().getDisplayMetrics()));
        }
        return w;
    }

    private static void setValues(NumberPicker w, String[] values, int selected, boolean cyclic) {
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(values.length - 1);
        w.setDisplayedValues(values);
        w.setValue(selected);
        w.setWrapSelectorWheel(cyclic);
    }

    private void fillCities(int province, String city, String district) {
        String[][] cities = DATA[province];
        String[] names = new String[cities.length - 1];
        int sel = 0;
        for (int i = 1; i < cities.length; i++) {
            names[i - 1] = cities[i][0];
            if (names[i - 1].equals(city)) sel = i - 1;
        }
        setValues(cityWheel, names, sel, b.cityCyclic);
        fillDistricts(cities[sel + 1], district);
    }

    private void fillDistricts(String[] city, String district) {
        String[] names = new String[(city.length - 1) / 2];
        int sel = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = city[1 + 2 * i];
            if (names[i].equals(district)) sel = i;
        }
        setValues(districtWheel, names, sel, b.districtCyclic);
    }

    public void show() {
        dialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }
}
