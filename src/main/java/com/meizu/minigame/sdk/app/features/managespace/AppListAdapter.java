/*
 * Shows the quick app list in a RecyclerView and answers a fast-scroll letter bar. setData copies
 * the sorted items and, in one pass, records for each initial the index where its run starts and a
 * color for that section. getLetter and getPosition then map a bar fraction to a letter, and that
 * letter to a list index. Row taps go from each view holder to the fragment's click listener,
 * carrying the item last bound to that holder.
 */
package com.meizu.minigame.sdk.app.features.managespace;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.flyme.quickcardsdk.widget.recyclerview.RecyclerFastScrollLetter;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.app.AppItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AppListAdapter
        extends RecyclerView.Adapter<AppListAdapter.AppViewHolder>
        implements RecyclerFastScrollLetter.LetterIndexer {

    /**
     * The adapter's own copy of the data; setData clears and refills it rather than keeping the
     * caller's list.
     */
    private final List<AppItem> apps = new ArrayList<>();
    private final ManageAppFragment.ManageAppItemClickListener itemClickListener;
    /**
     * Maps each initial to a color string and is handed to the letter bar through getColorMap;
     * setData adds to it but does not clear it, so initials from an earlier list stay.
     */
    private Map<String, String> sectionColorMap;
    /**
     * Maps each initial to the adapter position of its first item; it stays empty until setData
     * gets a non-empty list.
     */
    private Map<String, Integer> letterPositions;
    /**
     * Picked by item index modulo its seven entries, not by section count.
     */
    private final String[] sectionColors = new String[]{
            "#fdbd3b",
            "#f95c30",
            "#ee2931",
            "#6053ea",
            "#258fea",
            "#21c0ce",
            "#42bf6e"};

    static class AppViewHolder extends RecyclerView.ViewHolder {

        AppItem item;
        final View rootView;
        final ImageView icon;
        final TextView nameView;
        private final ManageAppFragment.ManageAppItemClickListener listener;

        AppViewHolder(View itemView, ManageAppFragment.ManageAppItemClickListener listener) {
            super(itemView);
            rootView = itemView;
            this.listener = listener;
            icon = itemView.findViewById(DrawableIds.app_icon);
            nameView = itemView.findViewById(DrawableIds.app_name);
            // The click reads item when tapped, not when the holder is built, so a recycled holder
            // reports whatever onBindViewHolder set last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppViewHolder.this.listener.onItemClick(item);
                }
            });
        }
    }

    /**
     * Maps a bar fraction to the start index of the letter getLetter picks; returns 0 when no
     * sections exist or when the picked letter, such as "#", has no entry.
     */
    @Override
    public int getPosition(float p) {
        if (letterPositions == null || letterPositions.isEmpty()) {
            return 0;
        }
        String letter = getLetter(p);
        int position = 0;
        if (letterPositions.containsKey(letter)) {
            position = letterPositions.get(letter);
        }
        return position;
    }

    /**
     * Turns a bar fraction into a section letter. The fraction is scaled over 27 slots for "#"
     * then A to Z, and if that letter has no section, the loop walks back toward "#" to the
     * nearest one that does. Example: p = 0.5 gives 13.5, slot 13, "M"; with only A and K present
     * it steps back to "K". If nothing at or before the slot exists, "#" is returned.
     */
    @Override
    public String getLetter(float p) {
        if (apps.isEmpty()) {
            return "#";
        }
        String letter = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // avoid out of range when p=1 or 0
        int idx = (int) Math.min(Math.max(0, p * 27), 26);
        String s = String.valueOf(letter.charAt(idx));
        int position = -1;
        // maybe the letter at the range is not exist
        // look for the previous one & corresponding position
        if (letterPositions.containsKey(s)) {
            position = letterPositions.get(s);
        } else {
            idx = letter.indexOf(s);
            for (int i = idx - 1; i >= 0; i--) {
                s = String.valueOf(letter.charAt(i));
                if (letterPositions.containsKey(s)) {
                    position = letterPositions.get(s);
                    break;
                }
            }
        }
        return position != -1 ? s : "#";
    }

    public Map<String, String> getColorMap() {
        return sectionColorMap;
    }

    AppListAdapter(ManageAppFragment.ManageAppItemClickListener listener) {
        itemClickListener = listener;
        sectionColorMap = new HashMap<>();
        letterPositions = new HashMap<>();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(LayoutIds.item_app_list, parent, false);
        return new AppViewHolder(itemView, itemClickListener);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppItem appItem = apps.get(position);
        holder.item = appItem;
        // The icon is read from the item's local file path through a file URI.
        holder.icon.setImageURI(Uri.fromFile(new File(appItem.getPath())));
        holder.nameView.setText(appItem.getName());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Rebuilds the list and the letter index together. The first item opens the first section at 0
     * with the first palette color, and each later change of initial starts a new section at its
     * index. Items sharing an initial must be adjacent, as the presenter's sort makes them; an
     * initial that reappears later would overwrite its start. Example: initials A, A, B, C give A
     * at 0, B at 2 with color 2, and C at 3 with color 3.
     */
    void setData(List<AppItem> data) {
        apps.clear();
        if (letterPositions.size() > 0) {
            letterPositions.clear();
        }
        // Null or empty input still notifies so the list empties; the letter map stays empty, so
        // getPosition returns 0.
        if (data == null || data.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        apps.addAll(data);
        String secLetter = apps.get(0).getInitial();
        letterPositions.put(secLetter, 0);
        sectionColorMap.put(secLetter, sectionColors[0]);
        for (int i = 0; i < apps.size(); i++) {
            AppItem item = apps.get(i);
            String letter = item.getInitial();
            if (!letter.equals(secLetter)) {
                letterPositions.put(letter, i);
                sectionColorMap.put(letter, sectionColors[i % sectionColors.length]);
                secLetter = letter;
            }
        }
        notifyDataSetChanged();
    }
}
