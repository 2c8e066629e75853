/*
 * Launches the main screen, which holds four tab pages in a ViewPager and a navigation drawer
 * whose items jump to the same pages. On creation it points the shared ComClass parent lists at
 * the call, message and data lists that MainActivity filled. It then builds the pager and its
 * tabs, wires the drawer toggle to the toolbar, and writes a capitalized device name into the
 * drawer header. Picking a drawer item closes the drawer and selects the page at the matching
 * index.
 */
package marvel.media.callhistorymanager.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Date;

import marvel.media.callhistorymanager.R;
import marvel.media.callhistorymanager.callfragment.CallFrag;
import marvel.media.callhistorymanager.callfragment.CallLogPager;
import marvel.media.callhistorymanager.common.ComClass;
import marvel.media.callhistorymanager.data.DataFrag;
import marvel.media.callhistorymanager.messagefragment.HomeFrag;
import marvel.media.callhistorymanager.messagefragment.MessageFrag;

public class DrawerActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    String currentmonth;

    private Toolbar toolbar;
    private DrawerLayout drawer;
    private ViewPager mViewPager;
    private CallLogPager mPagerAdapter;

    /**
     * Billing start day that BillDatefrag.loadArray reads as the first day of each period; it
     * starts at 1.
     */
    public static int spinner_count = 1;

    private InterstitialAd AdMobinterstitial;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd fbinterstitialAd;
    /**
     * Uppercases the first letter of each word, where a word begins at the start of the text or
     * after any whitespace; an empty or null string comes back unchanged. For example, "abc def"
     * becomes "Abc Def".
     */
    private String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            // The flag stays set until a letter is found, so digits and punctuation pass through
            // untouched; for example, "1st x" becomes "1St X".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    //Get the Devicename
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // A model that already begins with the manufacturer is shown alone. For example,
        // manufacturer "acme" with model "acme x1" gives "Acme X1", while model "Z2" gives "Acme
        // Z2", with the model left as it is.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }



    /**
     * Back ends the activity at once, even while the drawer is open, rather than closing the
     * drawer first.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ComClass.isNetworkConnected(this);


        // The parent lists now refer to the same list objects as the working lists, so a change
        // made through one name is seen through the other.
        ComClass.ParentCallArray = ComClass.CallArray;
        ComClass.ParentMessageArray = ComClass.MessageArray;
        ComClass.ParentDataArray = ComClass.DataArray;

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Setup the ViewPager and attach the adapter
        mPagerAdapter = new CallLogPager(getSupportFragmentManager());
        // The order of adding sets the page indices: HOME 0, CALLS 1, MESSAGE 2 and DATA 3.
        // onNavigationItemSelected depends on these indices.
        mPagerAdapter.addFragment(new HomeFrag(), "HOME ");
        mPagerAdapter.addFragment(new CallFrag(), "CALLS");
        mPagerAdapter.addFragment(new MessageFrag(),"MESSAGE");
        mPagerAdapter.addFragment(new DataFrag(),"DATA");

        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tabs take their titles from the adapter's page titles and follow the pager as it
        // changes page.
        tabLayout.setupWithViewPager(mViewPager);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The drawer header is the first header view, at index 0, and it holds the device-name
        // label.
        View navHeaderView = navigationView.getHeaderView(0);
        TextView tv1 = navHeaderView.findViewById(R.id.tv1);
        tv1.setText(getDeviceName());
        currentmonth = (String) DateFormat.format("MMM",new Date());
        ComClass.callList = new ArrayList<>();
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        drawer.closeDrawers();

        // Maps each drawer item to the page index set in onCreate. An id with no case leaves the
        // page unchanged, but the method still returns true.
        switch (item.getItemId()) {
            case R.id.nav_home:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.nav_call:
                mViewPager.setCurrentItem(1);
                break;

            case R.id.nav_message:
                mViewPager.setCurrentItem(2);
                break;
                case R.id.nav_data:
                mViewPager.setCurrentItem(3);
                break;
        }
        return true;
    }
}
