/*
 * Binds contact and group rows into a RecyclerView, showing a name, a circular avatar, a status
 * icon, and a hidden id or member-count line that the info button toggles. Rows live in two static
 * vectors. allRows holds the full list and visibleRows holds what is shown: the constructor and
 * notifyDataList reset both, filter rebuilds visibleRows from allRows, and getItemCount and
 * onBindViewHolder read only visibleRows. Because the vectors and defaultAvatar are static, all
 * adapter instances share them, and a new instance replaces what an earlier one showed. Group
 * icons are decoded once in the constructor and reused on every bind, and a row tap goes to the
 * OnItemClick callback with that row's data.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.JalsaNo.branding.Brand;
import com.JalsaNo.branding.BrandingManager;
import com.JalsaNo.branding.FlashCom;

import java.util.Vector;

public class RecyclerViewContactsAdapter extends RecyclerView.Adapter<RecyclerViewContactsAdapter.ViewHolder> {
    private Context context;
    /**
     * Static, and reassigned by each constructor. Binding scales contact photos from its size, so
     * it must be decoded before the first bind.
     */
    public static Bitmap defaultAvatar;
    private OnItemClick onItemClick;
    /**
     * Rows currently shown; a RecyclerView position indexes this vector directly. The vector is
     * raw, so reads cast to RowData.
     */
    public static final Vector visibleRows = new Vector();
    /**
     * Full, unfiltered list that filter searches; only the constructor and notifyDataList change
     * it.
     */
    public static final Vector allRows = new Vector();
    /**
     * Read once from BrandingManager; its class name decides which SOS icons are loaded.
     */
    public final Brand brand;
    private Bitmap private_group_online;
    private Bitmap private_group_offline;
    private Bitmap conf_group_large;
    private Bitmap chat_group_large_mute;
    private Bitmap chat_group_large;
    private Bitmap chat_group_offline;
    private Bitmap chat_group_mute;
    private Bitmap chat_group_online;
    private Bitmap conf_group_large_mute;
    private Bitmap conf_group_offline;
    private Bitmap conf_group_mute;
    private Bitmap conf_group_online;
    /**
     * Under the Orange brand these two hold the private-group images instead of the SOS images.
     */
    private Bitmap sos_group_online;
    private Bitmap sos_group_offline;
    public interface OnItemClick{
        void onClick(RowData rowData);
    }
    /**
     * Looks up the row's views once per holder, so a bind only updates them and does not search
     * the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView userNameText;
        public TextView phoneText;
        public AppCompatImageView imgAvtar,imgstatusIcon,imgInfo;
        public TextView txtEdit;

        public ViewHolder(View view) {
            super(view);
            imgAvtar=view.findViewById(R.id.imgAvtar);
            imgInfo=view.findViewById(R.id.imgInfo);
            imgstatusIcon=view.findViewById(R.id.imgstatusIcon);
            userNameText = view.findViewById(R.id.userNameText);
            phoneText = view.findViewById(R.id.phoneText);
            txtEdit= view.findViewById(R.id.txtEdit);
        }
    }

    /**
     * The constructor replaces the shared vectors' contents with the given rows, as notifyDataList
     * does.
     */
    public RecyclerViewContactsAdapter(Context _context, Vector<RowData> _visibleRows,OnItemClick onItemClick) {
        visibleRows.clear();
        allRows.clear();
        visibleRows.addAll(_visibleRows);
        allRows.addAll(_visibleRows);
        this.context = _context;
        this.onItemClick =onItemClick;
        brand=BrandingManager.getBranding();
        // With inJustDecodeBounds false every decode returns a full bitmap, not only its size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        defaultAvatar = BitmapFactory.decodeResource(_context.getResources(), R.drawable.contact, options);
        private_group_online = BitmapFactory.decodeResource(context.getResources(), R.drawable.private_group_online, options);
        private_group_offline = BitmapFactory.decodeResource(context.getResources(), R.drawable.private_group_offline, options);
        conf_group_large = BitmapFactory.decodeResource(context.getResources(), R.drawable.conf_group_large, options);
        chat_group_large_mute = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_chat_group_large_mute, options);
        chat_group_large = BitmapFactory.decodeResource(context.getResources(), R.drawable.chat_group_large, options);
        chat_group_offline = BitmapFactory.decodeResource(context.getResources(), R.drawable.chat_group_offline, options);
        chat_group_mute = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_chat_group_online_mute, options);
        chat_group_online = BitmapFactory.decodeResource(context.getResources(), R.drawable.chat_group_online, options);
        conf_group_large_mute = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_conf_group_large_mute, options);
        conf_group_offline = BitmapFactory.decodeResource(context.getResources(), R.drawable.conf_group_offline, options);
        conf_group_mute = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_conf_group_online_mute, options);
        conf_group_online = BitmapFactory.decodeResource(context.getResources(), R.drawable.conf_group_online, options);
        // Compares the brand's class name to the Orange brand class, ignoring case; under that
        // brand the SOS group shares the private-group icons.
        if (brand.getClass().getName().toString().toLowerCase().equals("com.JalsaNo.branding.Orange".toLowerCase())) {
            sos_group_online = BitmapFactory.decodeResource(context.getResources(), R.drawable.private_group_online, options);
            sos_group_offline = BitmapFactory.decodeResource(context.getResources(), R.drawable.private_group_offline, options);
        }else{
            sos_group_online = BitmapFactory.decodeResource(context.getResources(), R.drawable.sos_group_online, options);
            sos_group_offline = BitmapFactory.decodeResource(context.getResources(), R.drawable.sos_group_offline, options);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return visibleRows.size();
    }
    /**
     * Paints the bitmap through a clamped shader as a circle onto a new transparent ARGB canvas of
     * the same size, so everything outside the circle stays transparent. Integer division sets the
     * centre and the radius from the width: a 100x80 input gives centre (50, 40) and radius 50, so
     * the canvas cuts the circle flat at top and bottom. Only square input gives a whole disc.
     */
    private Bitmap getCircularBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(output);
        canvas.drawCircle(
                bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);

        return output;
    }
    /**
     * imageView gets a status background and imageView1 the status icon. Status 1, 2, 3 and 4 each
     * pick their own pair, and any other value, 0 included, falls to the offline pair.
     */
    private void setContactStatusDrawable(AppCompatImageView imageView,AppCompatImageView imageView1,int status){
        // Shows the status icon that onBindViewHolder hid, so contact rows show it and group rows,
        // which skip this method, keep it hidden.
        imageView1.setVisibility(View.VISIBLE);
        imageView.setEnabled(true);
        imageView1.setEnabled(true);
        switch (status) {
            case 1:
                imageView.setBackgroundResource(R.drawable.avater_bg_online);
                // For status 1 only the icon depends on branding: FlashCom gets online_icon and
                // every other brand gets green_dot.
                if(BrandingManager.getBranding() instanceof FlashCom) {
                    imageView1.setImageResource(R.drawable.online_icon);
                }else{
                    imageView1.setImageResource(R.drawable.green_dot);
                }
                break;
            case 2:
                imageView.setBackgroundResource(R.drawable.avater_bg_page_me);
                imageView1.setImageResource(R.drawable.page_me_icon);
                break;
            case 3:
                imageView.setBackgroundResource(R.drawable.avater_bg_dnd);
                imageView1.setImageResource(R.drawable.busy_icon);
                // Status 3 disables both views; every call enables them again before this switch.
                imageView.setEnabled(false);
                imageView1.setEnabled(false);
                break;
            case 4:
                imageView.setBackgroundResource(R.drawable.avater_bg_unknown);
                imageView1.setImageResource(R.drawable.unknown_new);
                break;
            default:
                imageView.setBackgroundResource(R.drawable.avater_bg_offline);
                imageView1.setImageResource(R.drawable.red_dot);
        }
    }

    /**
     * Type 1 uses the conference icons, type 2 the chat icons and type 3 the private or SOS icons.
     * For types 1 and 2 a nonzero isLarge skips the status check and always uses the large icon on
     * the online background, with the muted variant when isMute is set. imageView1 is not touched
     * here.
     */
    private void setGroupTypeDrawable(AppCompatImageView imageView,AppCompatImageView imageView1,RowData rowData){
        switch (rowData.type) {
            case 1:
                if (rowData.isLarge !=0) {
                    imageView.setImageBitmap(rowData.isMute ? conf_group_large_mute : conf_group_large);
                    imageView.setBackgroundResource(R.drawable.group_bg_online);
                } else {
                    // For groups, status 0 and 1 both select the offline icon, and any other
                    // status selects the online one, with the muted variant when isMute is set.
                    if (rowData.status == 1 || rowData.status == 0) {
                        imageView.setImageBitmap(conf_group_offline);
                        imageView.setBackgroundResource(R.drawable.group_bg_offline);
                    } else {
                        imageView.setImageBitmap(rowData.isMute ? conf_group_mute : conf_group_online);
                        imageView.setBackgroundResource(R.drawable.group_bg_online);
                    }
                }
                break;
            case 2:
                if (rowData.isLarge !=0) {
                    imageView.setImageBitmap(rowData.isMute ? chat_group_large_mute : chat_group_large);
                    imageView.setBackgroundResource(R.drawable.group_bg_online);
                } else {
                    if (rowData.status == 1 || rowData.status == 0) {
                        imageView.setImageBitmap(chat_group_offline);
                        imageView.setBackgroundResource(R.drawable.group_bg_offline);
                    } else {
                        imageView.setImageBitmap(rowData.isMute ? chat_group_mute : chat_group_online);
                        imageView.setBackgroundResource(R.drawable.group_bg_online);

                    }
                }
                break;
            case 3:
                if (rowData.status == 1 || rowData.status == 0) {
                    // The SOS group is found by a case-insensitive match of its name against the
                    // sos string resource, so name must be non-null here.
                    if (rowData.name.equalsIgnoreCase(context.getString(R.string.sos))) {
                        imageView.setImageBitmap(sos_group_offline);
                        imageView.setBackgroundResource(R.drawable.group_bg_offline);
                    } else {
                        imageView.setImageBitmap(private_group_offline);
                        imageView.setBackgroundResource(R.drawable.group_bg_offline);
                    }
                } else {
                    if (rowData.name.equalsIgnoreCase(context.getString(R.string.sos))) {
                        imageView.setImageBitmap(sos_group_online);
                        imageView.setBackgroundResource(R.drawable.group_bg_online);
                    } else {
                        imageView.setImageBitmap(private_group_online);
                        imageView.setBackgroundResource(R.drawable.group_bg_online);
                    }
                }
                break;
            // Any other type keeps the image and background already on the avatar view.
            default:
                break;
        }
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RowData rowData = (RowData) visibleRows.get(position);
        holder.userNameText.setText(rowData.getName());

        // A selected row's name is drawn red; every other row goes back to the list text colour,
        // because the holder may have been red before.
        if (rowData.selected==true){
            holder.userNameText.setTextColor(Color.RED);
        }else{
            holder.userNameText.setTextColor(context.getResources().getColor(R.color.listItemsTextColor));
        }
        // Groups show "Large Group" only when isLarge is exactly 1. Otherwise they show the count
        // followed by " members", so 5 members gives "5 members". Contacts show their id. The text
        // starts hidden, and the info button toggles it.
        holder.phoneText.setText(rowData.type > 0 ? rowData.isLarge ==1? "Large Group":rowData.userCount + " members" : rowData.getID().toString());
        holder.phoneText.setVisibility(View.GONE);
        holder.txtEdit.setVisibility(View.GONE);
        holder.imgInfo.setVisibility(View.GONE);

        if (rowData.contactImage != null) {
            // A photo is scaled to 10 px less than the default avatar in each dimension, ignoring
            // its own aspect ratio, then cut to a circle. A 120x120 default avatar gives a 110x110
            // photo.
            Bitmap avtarImg= Bitmap.createScaledBitmap(rowData.contactImage,defaultAvatar.getWidth()-10,defaultAvatar.getHeight()-10,false);
            Bitmap bitmap = getCircularBitmap(avtarImg);
            holder.imgAvtar.setImageBitmap(bitmap);
        } else {
            // The default avatar is turned into a new circular bitmap on each bind.
            Bitmap bitmap = getCircularBitmap(defaultAvatar);
            holder.imgAvtar.setImageBitmap(bitmap);
        }

        // Hidden for every row; only the contact branch shows it again, through
        // setContactStatusDrawable.
        holder.imgstatusIcon.setVisibility(View.GONE);
        // Both branches show the info button; they differ only in how the avatar and status icon
        // are drawn.
        if (rowData.type > 0) {
            holder.imgInfo.setVisibility(View.VISIBLE);
            setGroupTypeDrawable(holder.imgAvtar,holder.imgstatusIcon,rowData);
        }else {
            holder.imgInfo.setVisibility(View.VISIBLE);
            setContactStatusDrawable(holder.imgAvtar,holder.imgstatusIcon,rowData.status);
        }

        // Listeners are replaced on every bind, so a recycled holder reports the row it shows now,
        // not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onClick(rowData);
            }
        });
        holder.imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles only the id or member line; the next bind hides it again.
                if (holder.phoneText.getVisibility()==View.VISIBLE){
                    holder.phoneText.setVisibility(View.GONE);
                }else{
                    holder.phoneText.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Trims and lowercases the query, then keeps the rows of allRows whose lowercased name
     * contains it, in their original order. A query of " Ali " matches both "Alice" and "Kalina".
     * An empty or all-space query restores the full list instead, and a row with a null name would
     * throw.
     */
    public void filter(String text) {
        String query = text.trim().toLowerCase();
        if (TextUtils.isEmpty(query)) {
            clearFilter();
            return;
        }

        visibleRows.clear();
        for(Object obj : allRows) {
            RowData item = (RowData) obj;
            if (item.getName().toLowerCase().contains(query))
                visibleRows.add(item);
        }
        notifyDataSetChanged();
    }

    public void clearFilter() {
        visibleRows.clear();
        visibleRows.addAll(allRows);
        notifyDataSetChanged();
    }

    /**
     * Replaces both vectors with the given rows, which drops any active filter; the rows
     * themselves are shared with the caller's list.
     */
    public void notifyDataList(Vector<RowData> list){
        visibleRows.clear();
        allRows.clear();

        visibleRows.addAll(list);
        allRows.addAll(list);
        notifyDataSetChanged();
    }
}
