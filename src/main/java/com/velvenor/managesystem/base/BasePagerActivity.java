/*
 * Base activity that shows two or three fragments in a swipeable pager with matching tabs.
 * Subclasses supply the title resource ids and the fragments. onCreate builds the toolbar, titles
 * the action bar from the first title or a fixed title, creates each fragment once, and has the
 * adapter return those same instances. Tab selection and setNavigateTo keep the page and the
 * action bar title in step, and currentTab picks the starting page.
 */
package com.velvenor.managesystem.base;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.velvenor.managesystem.zhibaoyun.R;

public abstract class BasePagerActivity extends BaseVolleyActivity implements ActionBar.TabListener {
    AppBarLayout mAppBar;
    private ActionBar actionBar;
    private boolean isFixedTitle;
    private String mFixedTitle;
    private Fragment mFragmentOne;
    private Fragment mFragmentThree;
    private Fragment mFragmentTwo;
    private int mSize;
    TabLayout mTabLayout;
    private int[] mTitleId;
    private ViewPager mViewPager;

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public AppBarLayout getAppBar() {
        return mAppBar;
    }

    /**
     * Returns null by default, which suits two-page subclasses. A third page needs both an
     * override here and a third title id.
     */
    public Fragment createFragmentThree() {
        return null;
    }

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(getLayoutResId());
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.app_name);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_more_vert_white));
        }
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The title array sets the page count and is read at index 0 just below, so createTitle
        // must return at least one id.
        this.mTitleId = createTitle();
        this.mSize = this.mTitleId.length;
        // Turns fixed-title mode off on every creation, so by default the action bar title follows
        // the selected page.
        setFixedTitle(false, "");
        if (this.isFixedTitle) {
            this.actionBar.setTitle(this.mFixedTitle);
        } else {
            this.actionBar.setTitle(this.mTitleId[0]);
        }
        super.onCreate(savedInstanceState);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.mFragmentOne = createFragmentOne();
        this.mFragmentTwo = createFragmentTwo();
        this.mFragmentThree = createFragmentThree();
        // Keeps up to three pages on each side of the current one alive, so with at most three
        // pages none are destroyed while swiping.
        this.mViewPager.setOffscreenPageLimit(3);
        this.mViewPager.setAdapter(new FragmentStatePagerAdapter(supportFragmentManager) {
            public int getCount() {
                return BasePagerActivity.this.mSize;
            }

            // Positions 0 to 2 map to the fragments created above, and any other position yields
            // null.
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return BasePagerActivity.this.mFragmentOne;
                    case 1:
                        return BasePagerActivity.this.mFragmentTwo;
                    case 2:
                        return BasePagerActivity.this.mFragmentThree;
                    default:
                        return null;
                }
            }

            public CharSequence getPageTitle(int position) {
                return BasePagerActivity.this.getString(BasePagerActivity.this.mTitleId[position]);
            }
        });
        this.mTabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        this.mAppBar = (AppBarLayout) findViewById(R.id.appbar);
        // A layout without the tab strip stops here. Neither the tab listener nor currentTab is
        // applied, so the first page and its title remain.
        if (this.mTabLayout == null) {
            return;
        }
        for (int i = 0; i < this.mSize; i++) {
            this.mTabLayout.addTab(this.mTabLayout.newTab().setText(this.mTitleId[i]));
        }
        this.mTabLayout.setupWithViewPager(this.mViewPager);
        this.mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                BasePagerActivity.this.setNavigateTo(tab.getPosition());
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Runs last so the pager and the title both match the starting tab. For example, a
        // currentTab override returning 1 opens on the second page with the second title.
        setNavigateTo(currentTab());
    }

    protected int getLayoutResId() {
        return R.layout.activity_viewpager;
    }

    /**
     * A null title is stored as an empty string before it is passed to the action bar.
     */
    protected void setFixedTitle(boolean isFixedTitle, String fixedTitle) {
        if (fixedTitle == null) {
            this.mFixedTitle = "";
        } else {
            this.mFixedTitle = fixedTitle;
        }
        this.isFixedTitle = isFixedTitle;
    }

    public int currentTab() {
        return 0;
    }

    /**
     * page indexes mTitleId, so it must be below the number of titles. With a fixed title, only
     * the page changes.
     */
    public void setNavigateTo(int page) {
        this.mViewPager.setCurrentItem(page);
        if (!this.isFixedTitle) {
            this.actionBar.setTitle(getResources().getString(this.mTitleId[page]));
        }
    }

    /**
     * The action bar tab callbacks move the pager only and leave the title as it is.
     */
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        this.mViewPager.setCurrentItem(tab.getPosition());
    }

    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    /**
     * The home (up) button simply finishes this activity.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected abstract Fragment createFragmentOne();

    protected abstract Fragment createFragmentTwo();

    protected abstract int[] createTitle();
}
