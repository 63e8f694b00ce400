/*
 * Checks that MainActivity writes a location, supplied through system properties, into the shared
 * preferences keys locLat, locLon, locCity and locDistrict. It then checks that activity
 * recommendations show a distance, that a location broadcast rewrites or blanks those keys, and
 * that the offline city picker shows the stored city and searches by name. The system properties
 * are set by fix and cleared in tearDown. The preferences are reset in setUp through
 * AppTestSupport.reset before a fresh user signs in.
 */
package com.base.baseapp.events;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.baseapp.AppTestSupport;
import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.activity.CitySelectedActivity;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background fix the main screen stores (and the lists' distances), and the offline city picker. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    /**
     * Property keys in the order lat, lng, city, district; fix pairs its arguments with them by
     * position, so callers must pass values in this order.
     */
    private static final String[] FIX = {"baseapp.location.lat", "baseapp.location.lng", "baseapp.location.city", "baseapp.location.district"};

    @Before
    public void setUp() throws Exception {
        // Reset comes first so the sign-in below writes into clean app state.
        AppTestSupport.reset();
        Screen.signInAsNewUser();
    }

    @After
    public void tearDown() {
        // setUp never touches these properties, so without clearing them here one test's location
        // would still be set when the next test starts.
        for (String key : FIX) {
            System.clearProperty(key);
        }
    }

    /**
     * Needs at least FIX.length values: fewer throws ArrayIndexOutOfBoundsException, and extra
     * values are ignored.
     */
    private static void fix(String... values) {
        for (int i = 0; i < FIX.length; i++) {
            System.setProperty(FIX[i], values[i]);
        }
    }

    /**
     * The preferences the app itself writes, so the test can read back what MainActivity stored.
     */
    private static SharedPreferences prefs() {
        return SpUtils.getSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theMainScreenStoresTheFixAndLocatesAgainWhenAsked() throws Exception {
        // Set before MainActivity opens so the values are already in place when it locates.
        fix("39.98", "116.31", "北京市", "海淀区");
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        // Lets the queued location work finish before the stored values are read.
        AppTestSupport.settle();
        // An empty default means a missing key fails the comparison instead of returning null.
        assertEquals("39.98", prefs().getString("locLat", ""));
        assertEquals("116.31", prefs().getString("locLon", ""));
        assertEquals("北京市", prefs().getString("locCity", ""));
        assertEquals("海淀区", prefs().getString("locDistrict", ""));

        // the lists now send the fix: an activity's recommendations show their distance
        ActDetailsActivity details = AppTestSupport.open(ActDetailsActivity.class, new Intent().putExtra("activityId", "2"));
        RecyclerView recommended = details.findViewById(R.id.sv_recommend_act);
        // Waits for all four recommendations to load, since they arrive asynchronously after the
        // screen opens.
        AppTestSupport.waitFor("recommendations", () -> recommended.getAdapter().getItemCount() == 4);
        Screen.layOut(recommended);
        // Accepts "12km", "1.5km" or "850m": whole or one-decimal kilometres, or whole metres. The
        // message prints every shown text if no row matches.
        assertTrue(Screen.texts(recommended).toString(), Screen.texts(recommended).stream().anyMatch(t -> t.matches("\\d+(\\.\\d)?km|\\d+m")));

        // a screen that needs a new fix asks by broadcast (as the map and city picker do)
        fix("31.23", "121.47", "上海市", "浦东新区");
        // The broadcast asks for a new location; the properties were changed just above, so the
        // new values must replace the old ones.
        BroadCastRequest.sendLocationBroadcast(details, 100);
        AppTestSupport.settle();
        assertEquals("上海市", prefs().getString("locCity", ""));
        // Checking a number as well as the city shows the whole location was replaced, not only
        // its name.
        assertEquals("121.47", prefs().getString("locLon", ""));

        // without the location permission the stored fix is blanked
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BroadCastRequest.sendLocationBroadcast(details, 100);
        AppTestSupport.settle();
        // The "x" default only comes back if the key is missing, so this passes only when the key
        // is still present but holds an empty string.
        assertEquals("", prefs().getString("locLat", "x"));
        assertEquals("", prefs().getString("locCity", "x"));
        // MainActivity is finished explicitly because it was opened at the start and is still
        // running.
        main.finish();
    }

    @Test
    public void theOfflinePickerShowsTheFixAndFindsCitiesByName() throws Exception {
        // commit writes synchronously, so the picker sees the city as soon as it is created.
        prefs().edit().putString("locCity", "北京市").putString("locDistrict", "海淀区").commit();
        CitySelectedActivity picker = AppTestSupport.open(CitySelectedActivity.class, new Intent());
        ListView cities = picker.findViewById(R.id.lv_city);
        // Position 0 is the current-location header; the stored "北京市" is shown as "北京" after the
        // label.
        TextView first = (TextView) cities.getAdapter().getView(0, null, cities);
        assertEquals("当前定位城市：北京", first.getText().toString());
        // 48 entries, counting the header and the letter groups.
        assertEquals(48, cities.getAdapter().getCount());
        ViewGroup row = (ViewGroup) cities.getAdapter().getView(1, null, cities);
        // Position 1 is a group whose first child is its letter heading "A".
        assertEquals("A", ((TextView) row.getChildAt(0)).getText().toString());

        EditText search = picker.findViewById(R.id.et_search);
        // A search with no matches must bring up the empty view.
        search.setText("xyz");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.empty_view).getVisibility());
        // This text matches several cities, so the empty view hides and the result list fills.
        search.setText("州");
        assertEquals(View.GONE, picker.findViewById(R.id.empty_view).getVisibility());
        ListView results = picker.findViewById(R.id.lv_search_result);
        // -1 marks "not found". If "苏州" appeared more than once, the loop would keep the last
        // index.
        int suzhou = -1;
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            if ("苏州".equals(((com.base.baseapp.model.City) results.getAdapter().getItem(i)).getCityName())) {
                suzhou = i;
            }
        }
        // Requires "苏州" among at least five matches.
        assertTrue(suzhou >= 0 && results.getAdapter().getCount() >= 5);
        // Picking a result finishes the picker with RESULT_OK and the chosen name in the
        // "cityName" extra.
        results.performItemClick(null, suzhou, suzhou);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("苏州", shadowOf(picker).getResultIntent().getStringExtra("cityName"));

        // A second picker starts from the same stored city. Tapping its header returns "北京", the
        // shown name rather than the stored "北京市".
        CitySelectedActivity again = AppTestSupport.open(CitySelectedActivity.class, new Intent());
        ListView list = again.findViewById(R.id.lv_city);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("北京", shadowOf(again).getResultIntent().getStringExtra("cityName"));
    }
}
