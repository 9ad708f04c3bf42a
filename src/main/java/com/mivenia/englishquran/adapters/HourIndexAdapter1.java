/*
 * Binds HourIndex1 items into rows of hour_index_row_layout1 with three TextViews: page text,
 * index text and details text. getView follows the same recycle-or-inflate pattern, and the view
 * ids for the first two fields are the same ones the two-field row layout uses.
 */
package com.mivenia.englishquran.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivenia.englishquran.R;
import com.mivenia.englishquran.model.HourIndex1;

import java.util.ArrayList;

public class HourIndexAdapter1 extends ArrayAdapter<HourIndex1> {

    public HourIndexAdapter1(Activity context, ArrayList<HourIndex1> hourArraylist) {
        // Resource id 0 is fine here because getView always supplies the row view itself.
        super(context,0,hourArraylist);
    }

    public HourIndexAdapter1(Activity context, ArrayList<HourIndex1> hourArraylist, int i) {
        super(context, 0,hourArraylist);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if the existing view is being reused, otherwise inflate the view
        View listItemView = convertView;
        if (listItemView== null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.hour_index_row_layout1, parent, false);
        }

        final HourIndex1 currenthourIndex = getItem(position);

        TextView pageText = listItemView.findViewById(R.id.id_txt_hour_index_pagetext);
        TextView indexText = listItemView.findViewById(R.id.id_txt_hour_index_nametext);
        TextView detailsText = listItemView.findViewById(R.id.id_txt_hour_index_nametext1);

        pageText.setText(currenthourIndex.getPageText());
        indexText.setText(currenthourIndex.getIndexText());
        // A recycled row gets all three texts overwritten, so no text from a previous item
        // survives.
        detailsText.setText(currenthourIndex.getDetailsText());

        return listItemView;
    }
}
