package com.zalsalin.always.wxliving;

import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsAndRegistersWithApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(App.getInstance().activities.contains(activity));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_main);
        assertTrue(tabs.getTabCount() == 2);
    }
}
