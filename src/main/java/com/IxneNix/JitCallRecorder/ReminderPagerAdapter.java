/*
 * Pages through recording detail fragments, one per record id loaded once from RecordManager at
 * construction. removeReminder shrinks the page count and picks the page to show next, and
 * getItemPosition tells the pager to rebuild every page on a data change, so removed ids drop out.
 */
package com.IxneNix.JitCallRecorder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.IxneNix.JitCallRecorder.model.RecordManager;

import java.util.ArrayList;
import java.util.Hashtable;

public class ReminderPagerAdapter extends SparseFragmentPagerAdapter
{
    private ArrayList reminders = null;

    private Hashtable fragmentCache = new Hashtable();

    private int count;

    public ReminderPagerAdapter(FragmentManager fm)
    {
        super(fm);
        reminders = RecordManager.getInstance().getRecordIds();
        count = reminders.size();
    }

    public int removeReminder(Long recordingId, int position)
    {
        reminders.remove(recordingId);
        count--;
        if(position >= reminders.size())
        {
            position -= 1;
        }
        // Example: with three ids and position 2, removing leaves two, so position becomes 1; when
        // none remain, -1 is returned.
        return count > 0 ? position : -1;
    }

    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position)
    {
        RecordingDetailFragment2 fragment = RecordingDetailFragment2.newInstance((Long)reminders.get(position));
        // Cached by position so getExistingFragment can reach the live fragment; a later getItem
        // for the same position replaces the entry.
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount()
    {
        return count;
    }

    public Fragment getExistingFragment(int position)
    {
        if(fragmentCache.containsKey(position))
        {
            return (Fragment) fragmentCache.get(position);
        }
        return null;
    }
}
