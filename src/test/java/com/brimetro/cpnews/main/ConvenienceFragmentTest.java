/*
 * Drives the convenience tab of the main screen against TestServer. The first test checks the full
 * weather flow and the second checks how forecast codes turn into texts and images. The first test
 * depends on its order: the city chosen in one screen must still be there when
 * TestServer.mainScreen builds the next one, and the NOTIFY_DATE and IS_SHOW entries it reads back
 * are the ones the screens wrote. The second test passes hand-built WeatherInfo objects straight
 * to showWeather, so no server reply shapes what it checks.
 */
package com.brimetro.cpnews.main;

import static com.brimetro.cpnews.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.gog.R;

import com.brimetro.cpnews.TestServer;
import com.brimetro.cpnews.activity.IndexMainActivity;
import com.brimetro.cpnews.activity.NotifyActivity;
import com.brimetro.cpnews.model.WeatherInfo;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConvenienceFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, because every screen below loads its weather, notices and
        // city list from this server.
        TestServer.start();
    }

    private static int notifyIcon(IndexMainActivity activity) {
        // getCompoundDrawables returns left, top, right and bottom, so index 1 is the icon drawn
        // above the text; the shadow reports which drawable resource it was created from.
        return shadowOf(((TextView) activity.findViewById(R.id.convenience_notify)).getCompoundDrawables()[1])
                .getCreatedFromResId();
    }

    @Test
    public void weatherOfTheChosenCityIsShownKeptAndReplacedOnThePrompt() throws Exception {
        // The value returned here for WEATHER_INFO is used twice: to set NOTIFY_DATE before the
        // screen opens, and to read back what the screens wrote.
        com.andframe.d.e settings = com.andframe.d.e.a("WEATHER_INFO");
        // With NOTIFY_DATE at epoch 0, every notice on the server is later than the last look,
        // which is why the new-notice icon is expected below.
        settings.a("NOTIFY_DATE", (Object) new Date(0));
        IndexMainActivity activity = TestServer.mainScreen(R.id.home_tab_item_convenience);
        // 定位城市贵阳（id 1）的天气：今天多云、微风，26°/17°，后两天的气温
        assertEquals("贵阳市", text(activity, R.id.convenience_city));
        assertEquals("多云", text(activity, R.id.convenience_mainweather));
        assertEquals("微风", text(activity, R.id.convenience_mainwind));
        assertEquals("26°/17°", text(activity, R.id.convenience_maintemperature));
        assertEquals("23°/16°", text(activity, R.id.convenience_othertemperature1));
        assertEquals("21°/15°", text(activity, R.id.convenience_othertemperature2));
        // 有上次查看之后的通知：新通知图标；点开通知后换回普通图标并记下查看时间
        assertEquals(R.drawable.icon_notify_new, notifyIcon(activity));
        activity.findViewById(R.id.convenience_notify).performClick();
        assertEquals(R.drawable.icon_notify, notifyIcon(activity));
        assertEquals(NotifyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only the click can have moved the date off epoch 0, so a positive time shows it was
        // written when the notices were opened.
        assertTrue(settings.b("NOTIFY_DATE", null, Date.class).getTime() > 0);

        // 选城市：遵义市（id 4）
        activity.findViewById(R.id.convenience_city).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView cities = dialog.findViewById(R.id.location_list_all);
        int zunyi = 3; // 列表去掉了“不限”：贵阳市、黔东南、黔南、遵义市……
        cities.performItemClick(cities.getChildAt(zunyi), zunyi, 0);
        // settle lets the weather request for the new city finish before the texts are read;
        // 28°/18° is Zunyi's reading, unlike Guiyang's 26°/17°.
        TestServer.settle();
        assertEquals("遵义市", text(activity, R.id.convenience_city));
        assertEquals("28°/18°", text(activity, R.id.convenience_maintemperature));

        // 下次启动：先显示保存的遵义天气，并提示定位城市贵阳与之不同，替换后显示贵阳
        IndexMainActivity next = TestServer.mainScreen(R.id.home_tab_item_convenience);
        assertEquals("遵义市", text(next, R.id.convenience_city));
        // The notices were opened in the first screen, so the next start shows the plain icon.
        assertEquals(R.drawable.icon_notify, notifyIcon(next));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        // The prompt names the located city, Guiyang, because it differs from the saved Zunyi.
        assertTrue(shadowOf(prompt).getMessage().toString().contains("贵阳市"));
        // Accepting the prompt loads the located city, and settle waits for that load before the
        // city text is read.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.settle();
        assertEquals("贵阳市", text(next, R.id.convenience_city));
        // 回答过提示后不再提示；再手动选城市后又可以提示
        assertTrue(settings.b("IS_SHOW", false, Boolean.class));
        next.findViewById(R.id.convenience_city).performClick();
        cities = ShadowDialog.getLatestDialog().findViewById(R.id.location_list_all);
        // The assertion follows this click without a settle, so IS_SHOW must change while the pick
        // itself is handled.
        cities.performItemClick(cities.getChildAt(zunyi), zunyi, 0);
        assertFalse(settings.b("IS_SHOW", true, Boolean.class));
    }

    @Test
    public void codesTurnIntoDescriptionsWindLevelsIconsAndBackgrounds() throws Exception {
        IndexMainActivity activity = TestServer.mainScreen(R.id.home_tab_item_convenience);
        // The fragment in the frame is taken directly, so showWeather can be called with hand-made
        // data.
        ConvenienceFragment fragment = (ConvenienceFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.layout_frame_fragment);
        // 18 点发布的预报用夜间的编号（fb、fh）
        fragment.showWeather(weather("202401011800", "00,07,1,2,0,9", "00,53,1,2,0,x", "00,7,1,2,0,3"));
        assertEquals("小雨", text(activity, R.id.convenience_mainweather));
        assertEquals("11-12级", text(activity, R.id.convenience_mainwind));
        assertEquals("霾", text(activity, R.id.convenience_otherweather1));
        assertEquals("", text(activity, R.id.convenience_otherwind1));
        assertEquals("", text(activity, R.id.convenience_otherweather2)); // 编号须补足两位
        assertEquals("5-6级", text(activity, R.id.convenience_otherwind2));
        // The main icon is the night image for code 07, and the rain background follows from that
        // same code.
        assertEquals(R.drawable.img_weather_n07, icon(activity, R.id.convenience_mainicon));
        assertEquals(R.drawable.img_weather_bg_rain, icon(activity, R.id.convenience_bg));
        // 其他时间用白天的编号（fa、fg）
        fragment.showWeather(weather("202401010800", "14,00,1,2,1,0", "29,00,1,2,8,0", "19,00,1,2,0,0"));
        assertEquals("小雪", text(activity, R.id.convenience_mainweather));
        assertEquals("3-4级", text(activity, R.id.convenience_mainwind));
        assertEquals("浮尘", text(activity, R.id.convenience_otherweather1));
        assertEquals("10-11级", text(activity, R.id.convenience_otherwind1));
        assertEquals("冻雨", text(activity, R.id.convenience_otherweather2));
        assertEquals(R.drawable.img_weather_bg_snow, icon(activity, R.id.convenience_bg));
        // The background depends on the first day's code: the same 29 that reads as 浮尘 maps to the
        // sunny background.
        fragment.showWeather(weather("202401010800", "29,00,1,2,1,0", "00,00,1,2,0,0", "00,00,1,2,0,0"));
        assertEquals(R.drawable.img_weather_bg_sunny, icon(activity, R.id.convenience_bg));
    }

    private static int icon(IndexMainActivity activity, int id) {
        // The image is traced back to the resource it was created from, so the assertions compare
        // resource ids rather than bitmaps.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** 一份三天的预报，每天为 "fa,fb,fc,fd,fg,fh" */
    private static WeatherInfo weather(String f0, String... days) {
        WeatherInfo info = new WeatherInfo();
        info.locationName = "测试";
        info.weather = new WeatherInfo.Weather();
        info.weather.f = new WeatherInfo.Forecast();
        // f0 carries the issue time that showWeather uses to choose between the day and night
        // fields, as the 1800 and 0800 cases show.
        info.weather.f.f0 = f0;
        info.weather.f.f1 = new java.util.ArrayList<>();
        for (String day : days) {
            // Each day string needs six fields; split drops trailing empty ones, so a string such
            // as "a,b,c,d,e," fails here with ArrayIndexOutOfBoundsException.
            String[] v = day.split(",");
            WeatherInfo.DayForecast d = new WeatherInfo.DayForecast();
            d.fa = v[0]; d.fb = v[1]; d.fc = v[2]; d.fd = v[3]; d.fg = v[4]; d.fh = v[5];
            info.weather.f.f1.add(d);
        }
        return info;
    }
}
