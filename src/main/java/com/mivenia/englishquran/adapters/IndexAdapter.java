/*
 * Binds Index items into rows of index_row_layout, where each row is just an ImageView showing the
 * drawable whose id the item supplies. getView reuses a recycled row when one is offered.
 */
package com.mivenia.englishquran.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.mivenia.englishquran.R;
import com.mivenia.englishquran.model.Index;

import java.util.ArrayList;

public class IndexAdapter extends ArrayAdapter<Index> {

    public IndexAdapter(Activity context, ArrayList<Index> indexArraylist) {
        super(context, 0,indexArraylist);
    }

    public IndexAdapter(Activity context, ArrayList<Index> indexArraylist, int i) {
        super(context, 0,indexArraylist);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if the existing view is being reused, otherwise inflate the view
        View listItemView = convertView;
        if (listItemView== null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.index_row_layout, parent, false);
        }

        final Index currentIndex = getItem(position);

        ImageView pageImage = listItemView.findViewById(R.id.id_image_index);

        // The value is treated as a resource id. Setting it on every bind replaces the image left
        // behind by a recycled row.
        pageImage.setImageResource(currentIndex.getIndexImageId());

        return listItemView;
    }
}
