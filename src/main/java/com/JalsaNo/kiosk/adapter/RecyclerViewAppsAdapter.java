/*
 * Shows App entries as rows of label and icon in a RecyclerView. Rows are counted and bound from
 * the mAppList passed in, which clear, addAll and addMoreApp change in place before calling
 * notifyDataSetChanged; clear and addMoreApp also hand that same list to ListAdapter through
 * submitList. Taps on a row go to the registered OnItemClickListener with the row view and its
 * adapter position.
 */
package com.JalsaNo.kiosk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.JalsaNo.Main.R;
import com.JalsaNo.kiosk.model.App;

import java.util.List;

public class RecyclerViewAppsAdapter extends ListAdapter<App, RecyclerViewAppsAdapter.ViewHolder> {

    /**
     * Items match by exact package name; contents also need the label, and both are compared
     * ignoring case, so labels "Mail" and "mail" count as unchanged.
     */
    public static final DiffUtil.ItemCallback<App> DIFF_CALLBACK = new DiffUtil.ItemCallback<App>() {
        @Override
        public boolean areItemsTheSame(@NonNull App oldItem, @NonNull App newItem) {
            return oldItem.getPackageName().equals(newItem.getPackageName());
        }

        @Override
        public boolean areContentsTheSame(@NonNull App oldItem, @NonNull App newItem) {
            return oldItem.getPackageName().equalsIgnoreCase(newItem.getPackageName()) && oldItem._label.equalsIgnoreCase(newItem._label);
        }
    };

    /**
     * Holds the caller's list reference, so the changes made by clear, addAll and addMoreApp show
     * up in the caller's list too.
     */
    private List<App> mAppList;

    private OnItemClickListener listener;

    private Context context;

    public RecyclerViewAppsAdapter(Context context, List<App> appList) {
        super(DIFF_CALLBACK);
        this.context = context;
        mAppList = appList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameTextView.setText(mAppList.get(position)._label);
        holder.appImage.setImageDrawable(mAppList.get(position)._icon);
    }

    @Override
    public int getItemCount() {
        // Counts mAppList rather than ListAdapter's submitted list; a null list shows zero rows.
        return mAppList != null ? mAppList.size() : 0;
    }
    
    public void clear(){
        mAppList.clear();
        // notifyDataSetChanged redraws from mAppList; submitList then receives that same, now
        // empty, instance.
        notifyDataSetChanged();
        submitList(mAppList);
    }

    /**
     * Unlike clear and addMoreApp, this does not call submitList.
     */
    public void addAll(List<App> list) {
        mAppList.addAll(list);
        notifyDataSetChanged();
    }

    public void addMoreApp(List<App> list) {
        mAppList.addAll(list);
        notifyDataSetChanged();
        submitList(mAppList);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTextView;
        public ImageView appImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameTextView = itemView.findViewById(R.id.app_name);
            appImage = itemView.findViewById(R.id.app_image);

            // listener is read at click time, so a listener set after rows are created still
            // receives taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION occurs while the row is being removed or before the layout
                        // settles; such taps are dropped.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(itemView, position);
                        }
                    }
                }
            });
        }
    }


}
