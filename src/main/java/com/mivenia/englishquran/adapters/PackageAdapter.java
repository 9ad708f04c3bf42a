/*
 * Binds UserData records into user_profile_list rows of a RecyclerView, with a ViewHolder caching
 * the six TextViews. onBindViewHolder decides each field's text and visibility. The name is
 * replaced with a fixed message when name_status is "No". Amount and start date show only when
 * non-empty. The phone shows only when it is non-empty and the name is shown. Address and package
 * text are set but kept GONE. updateList swaps the backing list and redraws every row.
 */
package com.mivenia.englishquran.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenia.englishquran.R;
import com.mivenia.englishquran.model.UserData;

import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied; getItemCount and binding read it directly, and updateList
     * replaces it.
     */
    private List<UserData> dataList;
    private Context context;

    public PackageAdapter(Context context, List<UserData> dataList) {
        this.context=context;
        this.dataList=dataList;
    }

    public PackageAdapter(Context context, List<UserData> dataList, Fragment fragment) {
        this.context=context;
        this.dataList=dataList;
    }

    /**
     * Looks up the row's TextViews once when the row is created, so binding a recycled row needs
     * no findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName,tvPhone,tvAddress,tvPackage,tvAmount,tvDate;

        public ViewHolder(View view) {
            super(view);
            tvName=view.findViewById(R.id.tvName);
            tvPhone=view.findViewById(R.id.tvPhone);
            tvAddress=view.findViewById(R.id.tvAddress);
            tvPackage=view.findViewById(R.id.tvPackage);
            tvAmount=view.findViewById(R.id.tvAmount);
            tvDate=view.findViewById(R.id.tvDate);
        }
    }

    @Override
    public PackageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.user_profile_list,parent,false);
        return new PackageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PackageAdapter.ViewHolder holder, int position) {

        // equals is called on the status itself, so a null name_status throws. The match is exact
        // and case-sensitive, so "no" still shows the name.
        if (dataList.get(position).getName_status().equals("No")) {
            holder.tvName.setText("Not interested to show the name");

            if (dataList.get(position).getMobile() != null) {
                if (!dataList.get(position).getMobile().isEmpty()) {
                    holder.tvPhone.setText(Html.fromHtml("" + dataList.get(position).getMobile()));
                    holder.tvPhone.setVisibility(View.GONE);
                } else {
                    holder.tvPhone.setVisibility(View.GONE);
                }
            } else {
                holder.tvPhone.setVisibility(View.GONE);
            }
        } else {
            // String concatenation turns a null name into the text "null".
            holder.tvName.setText("" + dataList.get(position).getName());

            if (dataList.get(position).getMobile() != null) {
                if (!dataList.get(position).getMobile().isEmpty()) {
                    holder.tvPhone.setText(Html.fromHtml("" + dataList.get(position).getMobile()));
                    holder.tvPhone.setVisibility(View.VISIBLE);
                } else {
                    holder.tvPhone.setVisibility(View.GONE);
                }
            } else {
                holder.tvPhone.setVisibility(View.GONE);
            }
        }

        // Every branch here ends in GONE, so the address row is never visible, whatever the data.
        if (dataList.get(position).getAddress() != null) {
            if (!dataList.get(position).getAddress().isEmpty()) {
                holder.tvAddress.setText(Html.fromHtml("" + dataList.get(position).getAddress()));
                holder.tvAddress.setVisibility(View.GONE);
            } else {
                holder.tvAddress.setVisibility(View.GONE);
            }
        } else {
            holder.tvAddress.setVisibility(View.GONE);
        }

        // Like the address, the package row ends GONE in all three branches.
        if (dataList.get(position).getPackage_name() != null) {
            if (!dataList.get(position).getPackage_name().isEmpty()) {
                holder.tvPackage.setText(Html.fromHtml("" + dataList.get(position).getPackage_name()));
                holder.tvPackage.setVisibility(View.GONE);
            } else {
                holder.tvPackage.setVisibility(View.GONE);
            }
        } else {
            holder.tvPackage.setVisibility(View.GONE);
        }

        // Html.fromHtml parses the value as markup, so an amount of "500" is shown as "500 Tk",
        // and any tags in it are rendered rather than printed.
        if (dataList.get(position).getAmount() != null) {
            if (!dataList.get(position).getAmount().isEmpty()) {
                holder.tvAmount.setText(Html.fromHtml( dataList.get(position).getAmount()+" Tk"));
                holder.tvAmount.setVisibility(View.VISIBLE);
            } else {
                holder.tvAmount.setVisibility(View.GONE);
            }
        } else {
            holder.tvAmount.setVisibility(View.GONE);
        }

        // Visibility is set in every branch because ViewHolders are recycled, and a row that was
        // hidden for one record must be shown again for the next.
        if (dataList.get(position).getPackage_start_date() != null) {
            if (!dataList.get(position).getPackage_start_date().isEmpty()) {
                holder.tvDate.setText(Html.fromHtml("" + dataList.get(position).getPackage_start_date()));
                holder.tvDate.setVisibility(View.VISIBLE);
            } else {
                holder.tvDate.setVisibility(View.GONE);
            }
        } else {
            holder.tvDate.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, since no per-item change is reported.
     */
    public void updateList(List<UserData> dataList) {
        this.dataList=dataList;
        notifyDataSetChanged();
    }
}
