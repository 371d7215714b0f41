/*
 * Checks the two ways the app can start. With nothing stored, it goes through splash, guide and
 * login. With a finished sign-in stored, it goes straight into MainActivity with the home list
 * filled from the backend.
 */
package com.example.key.drawing;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.example.key.drawing.Fragment.GuideFragment;
import com.example.key.drawing.Fragment.HomePageFragment;
import com.example.key.drawing.Fragment.LoginFragment;
import com.example.key.drawing.Fragment.SplashFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTest {

    @Test
    public void newUserSeesTheGuideThenTheLoginScreen() {
        TestActivity start = launch(TestActivity.class);
        assertNotNull(visible(start, SplashFragment.class));
        assertFalse(start.isFinishing());
        // The guide appears only after the splash, so the looper runs until the guide is visible
        // instead of asserting at once.
        idleUntil(() -> visible(start, GuideFragment.class) != null);
        GuideFragment guide = visible(start, GuideFragment.class);
        ViewPager pager = (ViewPager) guide.getView().findViewById(R.id.guideViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        idleUntil(() -> start.findViewById(R.id.buttonblankview) != null);
        click(start.getWindow().getDecorView(), R.id.buttonblankview);
        assertNotNull(visible(start, LoginFragment.class));
    }

    @Test
    public void signedInUserGoesToTheHomeTabWithTheBackendsFirstPage() throws Exception {
        signedIn(TEACHER, TEACHER_KEY);
        // Location permission is granted and the provider switched off before launch, so the start
        // path meets these settings from its first step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        TestActivity start = launch(TestActivity.class);
        // The start activity finishes after handing over to MainActivity; follow then builds
        // MainActivity from the intent it sent.
        idleUntil(start::isFinishing);
        MainActivity main = follow(start, MainActivity.class);
        HomePageFragment home = visible(main, HomePageFragment.class);
        assertNotNull(home);
        ListView list = home(main).getRefreshableView();
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
    }
}
