/*
 * Shows a city picker as a dialog that slides in from the top and slides out before it cancels
 * itself. onCreate fills a header with the current city, an optional row for the location given to
 * the constructor, and a list of locations sized so every row shows inside a scroll view. Tapping
 * a list row or the current-city header reports a location id to the registered
 * OnLocationSelectedListener and then runs the same exit animation as the back key.
 */
package com.brimetro.cpnews.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.m.b.a;
import com.brimetro.cpnews.application.LocationManager;
import com.brimetro.cpnews.model.GZLocation;
import com.brimetro.cpnews.adapter.SettingTitleBar;

import java.util.List;
import java.util.Timer;

public class LocationPickerDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private OnLocationSelectedListener locationListener = null;
    /**
     * Reported when the current-city header finds no match, and also the value before any pick.
     */
    private String selectedCityId = "1";
    private com.andframe.activity.a.d activity;
    protected LinearLayout contentLayout;
    private TextView locatedView;
    private LinearLayout nowLayout;
    private TextView nowText;
    private ListView cityList;
    private SettingTitleBar titleBar;
    ScrollView scrollView;

    private List<GZLocation> cities;
    private LocationAdapter adapter;
    private GZLocation currentLocation;

    @Override
    @SuppressLint("InflateParams")
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("gog", "onCreate:");
        super.onCreate(savedInstanceState);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_location_list, null, false);
        setContentView(root);

        contentLayout = findViewById(R.id.location_layout);
        locatedView = findViewById(R.id.location_located);
        nowLayout = findViewById(R.id.location_now_layout);
        nowText = findViewById(R.id.location_now);
        cityList = findViewById(R.id.location_list_all);
        scrollView = findViewById(R.id.location_scroll);

        titleBar = new SettingTitleBar(new com.andframe.activity.a.e(root));
        titleBar.setTitle("选择城市");
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        locatedView.setText(LocationManager.getCurrentCity());
        locatedView.setOnClickListener(this);

        // The row for the constructor's location is shown only when one was given.
        if (currentLocation == null) {
            nowLayout.setVisibility(View.GONE);
        } else if (currentLocation != null) {
            nowLayout.setVisibility(View.VISIBLE);
            nowText.setText(a.a(currentLocation.locationName));
        }

        cities = LocationManager.getLocations();
        // The first entry from LocationManager.getLocations is dropped before the adapter is
        // built, so list position 0 is the second entry.
        cities.remove(0);
        adapter = new LocationAdapter(this, getContext(), cities);
        cityList.setAdapter(adapter);
        cityList.setOnItemClickListener(this);

        // The list sits inside a scroll view, so it gets a fixed height: 100 pixels plus each row
        // measured with no size limit, e.g. three rows of 48 give 244.
        int totalHeight = 100;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, cityList);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = cityList.getLayoutParams();
        params.height = totalHeight;
        cityList.setLayoutParams(params);

        // After a 300 ms delay the scroll view is put back at its top.
        new Timer().schedule(new com.andframe.l.j() {
            @Override
            protected boolean a(Message msg) {
                scrollView.scrollTo(0, 0);
                return false;
            }
        }, 300);
    }

    /**
     * The wrapper's q() result is the context for this dialog with the Transparent style and later
     * for loading animations; the location is stored here because onCreate reads it.
     */
    public LocationPickerDialog(com.andframe.activity.a.d activity, GZLocation location) {
        super(activity.q(), R.style.Transparent);
        this.activity = activity;
        currentLocation = location;
    }

    public void setLocationListener(OnLocationSelectedListener listener) {
        locationListener = listener;
    }

    @Override
    public void onBackPressed() {
        // The back key, the title bar's back button, a list pick and the header tap all end here:
        // the content slides out, is hidden when the animation ends, and only then is cancel run
        // from a task passed to com.andframe.c.b.a.
        Animation out = AnimationUtils.loadAnimation(activity.q(), R.anim.out_from_top);
        out.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentLayout.setVisibility(View.GONE);
                com.andframe.c.b.a(new com.andframe.l.a() {
                    @Override
                    protected void a() {
                        LocationPickerDialog.this.cancel();
                    }
                });
            }
        });
        contentLayout.startAnimation(out);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id comes from the adapter's item at the tapped position; with any other adapter type
        // the previous selectedCityId is reported unchanged.
        Adapter listAdapter = parent.getAdapter();
        if (listAdapter instanceof LocationAdapter) {
            selectedCityId = ((LocationAdapter) listAdapter).a(position).locationID;
        }
        // Without a registered listener the pick is dropped, but the dialog still closes.
        if (locationListener != null) {
            locationListener.onLocationSelected(selectedCityId);
        }
        onBackPressed();
    }

    @Override
    public void show() {
        // super.show runs onCreate on first display, so contentLayout exists before the slide-in
        // starts.
        super.show();
        Animation in = AnimationUtils.loadAnimation(activity.q(), R.anim.in_from_top);
        in.setAnimationListener(new ShowDialogAnimationListener(this));
        contentLayout.startAnimation(in);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.location_located) {
            // The header tap looks up the current city's location; when none is found the default
            // id "1" is reported.
            GZLocation location = LocationManager.findLocationByCity();
            if (location != null) {
                selectedCityId = location.locationID;
            } else {
                selectedCityId = "1";
            }
            if (locationListener != null) {
                locationListener.onLocationSelected(selectedCityId);
            }
            onBackPressed();
        }
    }
}
