/*
 * Describes one profile menu row as an id, a display title and a drawable resource, and builds the
 * fixed list of rows from string and drawable resources. Rows with data come only from the private
 * constructor inside getProfileList, so the public empty constructor serves just to call that
 * method.
 */
package ir.bridatix.android.telesport.UI.Fragments.Profile.Model.POJO;

import android.content.Context;

import ir.bridatix.android.telesport.R;

import java.util.ArrayList;

public class ProfileM {
    private String title;
    private int resIcon;
    private short id;

    public ProfileM() {
    }

    private ProfileM(short id, String title, int resIcon) {
        this.id = id;
        this.title = title;
        this.resIcon = resIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getResIcon() {
        return resIcon;
    }

    public short getId() {
        return id;
    }

    /**
     * Builds a new list on every call, in display order; ids run 1 to 6, then 8 and 9, and each
     * must match a case in the fragment's click switch.
     */
    public ArrayList<ProfileM> getProfileList(Context context) {
        ArrayList<ProfileM> list = new ArrayList<>();
        list.add(new ProfileM((short) 1, context.getString(R.string.bookmark), R.drawable.ic_bookmark));
        list.add(new ProfileM((short) 2, context.getString(R.string.inbox), R.drawable.ic_inbox));
        list.add(new ProfileM((short) 3, context.getString(R.string.support), R.drawable.ic_support));
        list.add(new ProfileM((short) 4, context.getString(R.string.policy), R.drawable.ic_policy));
        list.add(new ProfileM((short) 5, context.getString(R.string.about) + " نسخه : 2.0.0", R.drawable.ic_about));
        list.add(new ProfileM((short) 6, context.getString(R.string.help), R.drawable.ic_help));
        list.add(new ProfileM((short) 8, context.getString(R.string.share), R.drawable.ic_share));
        list.add(new ProfileM((short) 9, context.getString(R.string.exit), R.drawable.ic_exit));
        return list;
    }
}
