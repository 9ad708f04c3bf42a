/*
 * Binds HourIndex items into rows of hour_index_row_layout, filling one TextView with the page
 * text and one with the index text. getView reuses a recycled row when the ListView offers one and
 * inflates a new one only otherwise.
 */
package com.mivenia.englishquran.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivenia.englishquran.R;
import com.mivenia.englishquran.model.HourIndex;

import java.util.ArrayList;

public class HourIndexAdapter extends ArrayAdapter<HourIndex> {

    public HourIndexAdapter(Activity context, ArrayList<HourIndex> hourArraylist) {
        // Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter's
        // built-in view creation is never used.
        super(context, 0,hourArraylist);
    }

    public HourIndexAdapter(Activity context, ArrayList<HourIndex> hourArraylist, int i) {
        super(context, 0,hourArraylist);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if the existing view is being reused, otherwise inflate the view
        View listItemView = convertView;
        if (listItemView== null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.hour_index_row_layout, parent, false);
        }

        // getItem reads from the list given to the constructor, so position must lie within that
        // list.
        final HourIndex currenthourIndex = getItem(position);

        TextView pageText = listItemView.findViewById(R.id.id_txt_hour_index_pagetext);
        TextView indexText = listItemView.findViewById(R.id.id_txt_hour_index_nametext);

        pageText.setText(currenthourIndex.getPageText());
        indexText.setText(currenthourIndex.getIndexText());

        return listItemView;
    }
}
