/*
 * Fills a chat avatar that is either a loaded picture or coloured initials, using one image view
 * and one text view given at construction. The two Glide methods load a bitmap into a custom
 * target, then show it in the image view and hide the progress bar passed in. setAvatarForText
 * hides the image view, writes initials into the text view and tints a background picked from the
 * name's hash. Whichever method finishes last decides which view is visible.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import za.co.immedia.alchemy.GlideApp;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.utils.Utility;

public class ProfileHelper {

    private Utility utility;
    private ImageView mChatAvatarImageView;
    private TextView mChatAvatarTextView;

    public ProfileHelper(ImageView mChatAvatarImageView, TextView mChatAvatarTextView) {

        this.mChatAvatarImageView = mChatAvatarImageView;
        this.mChatAvatarTextView = mChatAvatarTextView;
        utility = new Utility();

    }

    /**
     * The spinner is shown before the request starts and is hidden only in onResourceReady. The
     * initials view is hidden so the picture takes its place.
     */
    public void setAvatarForImage(String avatarUrl, Context context, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);

        GlideApp.with(context)
                .asBitmap()
                .load(avatarUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        progressBar.setVisibility(View.GONE);
                        mChatAvatarTextView.setVisibility(View.GONE);
                        mChatAvatarImageView.setVisibility(View.VISIBLE);
                        mChatAvatarImageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Same flow as setAvatarForImage, but the bitmap is cropped to a circle and the initials view
     * is left as it is.
     */
    public void setAvatarForProfileImage(String avatarUrl, Context context, ProgressBar progressBar){
        progressBar.setVisibility(View.VISIBLE);
        GlideApp.with(context)
                .asBitmap()
                .circleCrop()
                .load(avatarUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        progressBar.setVisibility(View.GONE);
                        mChatAvatarImageView.setVisibility(View.VISIBLE);
                        mChatAvatarImageView.setImageBitmap(resource);

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Builds up to two initials from the first and last space-separated words after upper-casing.
     * For example, "john smith" gives "JS" and "john" gives "J". " john" gives "-J" because the
     * leading empty word becomes a dash. " " gives "-" because split drops trailing empty words
     * and leaves an empty array. A null or empty name changes nothing.
     */
    public void setAvatarForText(String fullName, Context context, boolean setRadius) {

        if (fullName == null || fullName.length() <= 0) return;
        fullName = fullName.toUpperCase();
        String initials = "";
        String[] names = fullName.split(" ");
        String firstInitial = "";
        String lastInitial = "";
        if (names.length > 1) {

            if (names[0].equalsIgnoreCase("")) firstInitial = "-";
            else firstInitial = String.valueOf(names[0].charAt(0));

            if (names[names.length - 1].equalsIgnoreCase("")) lastInitial = "-";
            else lastInitial = String.valueOf(names[names.length - 1].charAt(0));
        } else {

            if (names.length == 0 || names[0].equalsIgnoreCase("")) firstInitial = "-";
            else firstInitial = String.valueOf(names[0].charAt(0));
        }

        initials = firstInitial + lastInitial;

        if (mChatAvatarTextView != null && mChatAvatarImageView != null) {
            mChatAvatarImageView.setVisibility(View.GONE);
            mChatAvatarTextView.setVisibility(View.VISIBLE);
            mChatAvatarTextView.setText(initials);

            //Fullname cant be null
            int pos = Math.abs(fullName.hashCode() % 6);
            // The hash is taken from the upper-cased name, so the same name in any letter case
            // gets the same colour. The remainder lies in -5..5 and abs folds it to 0..5, so only
            // the first six colours of the array are used.
            Drawable background = getAvatarBackground(context, pos, setRadius);
            if (background != null) {
                mChatAvatarTextView.setBackground(background);
            }
        }


    }

    /**
     * Returns the avatar shape tinted with the colour at position in avatar_background_colours, or
     * null when resources or the drawable are missing. setRadius picks the profile background;
     * otherwise the chat bubble background is used.
     */
    private Drawable getAvatarBackground(Context context, int position, boolean setRadius) {

        Drawable drawable = null;

        if (context.getResources() != null) {
            TypedArray ta = context.getResources().obtainTypedArray(R.array.avatar_background_colours);
            Drawable background = setRadius ? AppCompatResources.getDrawable(context, R.drawable.chat_profile_avatar_background) : AppCompatResources.getDrawable(context, R.drawable.chat_bubble_avatar_background);
            if (background != null) {
                drawable = DrawableCompat.wrap(background);
                DrawableCompat.setTint(drawable, ta.getColor(position, 0));
            }
            // The TypedArray must be recycled after reading so the system can reuse it.
            ta.recycle();
        }
        return drawable;
    }

}
