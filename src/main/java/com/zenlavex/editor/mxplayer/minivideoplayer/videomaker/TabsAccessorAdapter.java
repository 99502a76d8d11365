/*
 * Supplies HomeActivity's ViewPager with three fragments and their titles. Positions 1 and 2 are
 * folders and history; any other position, including 0, falls to the videos page. getCount fixes
 * the page count at three.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Home.HomeFragment;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.folderFragment.Folders;

/**
 * HomeActivity's three pages, in the order its drawer selects them: all videos, folders, history.
 */
public class TabsAccessorAdapter extends FragmentPagerAdapter {

    public TabsAccessorAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment for the position exists yet, so
        // each call builds a new one.
        switch (position) {
            case 1:
                return new Folders();
            case 2:
                return new Fragment_History();
            default:
                return new HomeFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 1:
                return "Folders";
            case 2:
                return "History";
            default:
                return "Videos";
        }
    }
}
