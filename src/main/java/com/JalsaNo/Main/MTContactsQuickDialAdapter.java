/*
 * Builds the rows of a quick-dial list from a Vector of RowData. getView inflates a row view or
 * reuses a recycled one, then fills in its name text and avatar image. The Context passed in must
 * also be an MTController, and it is handed to each ViewHolder. All rows share three avatar
 * drawables held in fields: two are loaded in the constructor, and the muted one arrives later
 * through a loader callback. Each row's look depends on its type, its mute flag, its status, and
 * whether its id matches the default PTT contact id.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.JalsaNo.Util.ImageUtil;
import com.JalsaNo.Util.Log;

import java.util.Vector;

import kotlin.Unit;

public class MTContactsQuickDialAdapter extends ArrayAdapter<RowData> {
    private final MTController controller;
    private final Context mContext;
    private final LayoutInflater mInflater;
    public final Drawable onlineIcon;
    /**
     * Stays null until the setOnlineMuteIcon callback runs, so a muted row bound before then is
     * given a null image.
     */
    public Drawable onlineMuteIcon;
    public final Drawable contactIcon;

    public MTContactsQuickDialAdapter(Context context, int resource, Vector<RowData> items) {
        super(context, resource, items);
        // The cast throws ClassCastException if the Context does not implement MTController.
        this.controller = (MTController) context;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        onlineIcon = ContextCompat.getDrawable(getContext(), R.drawable.chat_group_online);
        contactIcon = ContextCompat.getDrawable(getContext(), R.drawable.contact);
        // ImageUtil loads the muted icon and gets a method reference as its callback, so the field
        // is filled whenever that callback fires rather than during construction.
        ImageUtil.loadDrawableWithGlide(getContext(), R.drawable.ic_chat_group_online_mute, this::setOnlineMuteIcon);
    }

    /**
     * Copies the source into a new transparent ARGB_8888 bitmap of the same size and paints only a
     * circle centred at half width and half height, with radius half the width. For example, 64x64
     * gives centre (32,32) and radius 32, so the four corners stay transparent.
     */
    private Bitmap getCircularBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);

        Canvas canvas = new Canvas(output);
        // Draw a circle in the center of the bitmap
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);

        return output;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {
        try {
            final RowData rowData = getItem(position);

            ViewHolder viewHolder;
            if (convertView == null) {
                // Inflates with a null parent, so no layout params come from the list. The holder
                // stored as the tag lets later recycled rows skip their child view lookups.
                convertView = mInflater.inflate(R.layout.contact_entry_quickdial, null);
                viewHolder = new ViewHolder(convertView, controller, 0, rowData);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Every visible property is rewritten on each call, because a recycled view still
            // shows whatever row it held before.
            viewHolder.contactId = rowData.id;
            viewHolder.getTextItem().setText(rowData.name);

            if (rowData.type == 2 ||
                    rowData.type == 1 ||
                    rowData.type == 3) {

                if (rowData.isMute) {
                    viewHolder.getAvatarImageView().setImageDrawable(onlineMuteIcon);
                }
                else {
                    viewHolder.getAvatarImageView().setImageDrawable(onlineIcon);
                }

                // Clears any status background left by a contact row that used this view earlier.
                viewHolder.getAvatarImageView().setBackgroundResource(0);

            } else {
                viewHolder.getAvatarImageView().setImageDrawable(contactIcon);
                // Status 1 and status 2 each select their own avatar background. Any other status
                // value clears it.
                if (rowData.status == 1) {
                    viewHolder.getAvatarImageView().setBackgroundResource(R.drawable.avater_bg_online);
                } else if (rowData.status == 2) {
                    viewHolder.getAvatarImageView().setBackgroundResource(R.drawable.avater_bg_page_me);
                } else {
                    viewHolder.getAvatarImageView().setBackgroundResource(0);
                }
            }

            viewHolder.getAvatarImageView().refreshDrawableState();

            // The typeface is set in both branches so that a recycled row does not keep bold text
            // from a previous default contact.
            if (viewHolder.contactId == JalsaNoMain.getDefaultPTTContactId()) {
                viewHolder.getTextItem().setTypeface(null, Typeface.BOLD);
            } else {
                viewHolder.getTextItem().setTypeface(null, Typeface.NORMAL);
            }

            return convertView;
        } catch (Exception exc) {
            exc.printStackTrace();
            Log.w("PTT", "" + exc);
            if (getCount() <= 0) {
                Log.w("PTT", "Empty collection");
            }
        }

        return convertView;
    }

    /**
     * Returns Unit.INSTANCE so that the method reference fits the Kotlin function type that
     * ImageUtil takes.
     */
    private Unit setOnlineMuteIcon(Drawable onlineMuteIcon) {
        this.onlineMuteIcon = onlineMuteIcon;
        return Unit.INSTANCE;
    }

    /**
     * Holds a row view and caches its avatar and name child views after the first lookup. getView
     * updates contactId on every bind.
     */
    public class ViewHolder {

        private final RowData rowData;
        public ImageView avatarView;
        public TextView textView;
        public final View itemView;
        public final MTController controller;
        public int type;
        public long contactId;

        public ViewHolder(View itemView, MTController controller, int position, RowData rowData) {
            this.itemView = itemView;
            this.controller = controller;
            this.rowData = rowData;
        }

        /**
         * Calls findViewById only on the first call and returns the cached reference after that.
         */
        public ImageView getAvatarImageView() {
            if (avatarView == null) {
                avatarView = (ImageView) itemView.findViewById(R.id.avatarImageView);
            }
            return avatarView;
        }

        public TextView getTextItem() {
            if (textView == null) {
                textView = (TextView) itemView.findViewById(R.id.contactNameTextView);
            }
            return textView;
        }
    }
}
