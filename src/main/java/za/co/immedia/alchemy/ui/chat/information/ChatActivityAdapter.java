/*
 * Builds the pages of the group screen: the first page is the messages page unless the adapter is
 * in information-only mode, and every other page is an information page. With numTabs 2 the pages
 * are messages then information; in information-only mode there is one information page.
 */
package za.co.immedia.alchemy.ui.chat.information;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import za.co.immedia.alchemy.R;

/**
 * The pages of one group: its messages, then its information. A group the user has not joined
 * shows its information only. Every page gets the group's extras as its arguments.
 */
public class ChatActivityAdapter extends FragmentStatePagerAdapter {

    private final int mNumTabs;
    private final boolean mInformationOnly;
    private final Context mContext;
    private final Bundle mBundle;

    public ChatActivityAdapter(FragmentManager fragmentManager, int numTabs, boolean informationOnly, Context context, Bundle bundle) {
        // Only the page on screen is resumed; off-screen pages are held no further than started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mNumTabs = numTabs;
        mInformationOnly = informationOnly;
        mContext = context;
        mBundle = bundle;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position past 0 gets an information page, so a numTabs above 2 would add more
        // information pages.
        Fragment fragment = position == 0 && !mInformationOnly ? new ChatMessageFragment() : new ChatInformationFragment();
        // Every page gets the same Bundle instance, not a copy.
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // numTabs is ignored in information-only mode.
        return mInformationOnly ? 1 : mNumTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same rule as getItem so each tab's label matches its page.
        return mContext.getString(position == 0 && !mInformationOnly ? R.string.chat_tab_messages : R.string.chat_tab_information);
    }
}
