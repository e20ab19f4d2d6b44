/*
 * The promo popup that the backend configures (see PopupManager): its title, message, image,
 * button text and colours; the button closes it.
 */
package com.example.eltaxi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.example.eltaxi.databinding.DialogCustomPopupBinding;
import com.squareup.picasso.Picasso;

public class CustomPopupDialog extends android.app.Dialog {
    private final PopupConfig config;

    public CustomPopupDialog(Context context, PopupConfig config) {
        super(context);
        this.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogCustomPopupBinding binding = DialogCustomPopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.popupTitle.setText(config.getTitle());
        binding.popupMessage.setText(config.getMessage());
        // When the config has no button text, the layout's own text stays.
        if (config.getButtonText() != null) binding.popupButton.setText(config.getButtonText());
        PopupConfig.Style style = config.getStyle();
        // Colours are applied only when a style is given. Each of the five strings must be one
        // that Color.parseColor accepts, such as "#FF0000", or onCreate throws
        // IllegalArgumentException.
        if (style != null) {
            binding.popupTitle.setTextColor(Color.parseColor(style.getTitleColor()));
            binding.popupMessage.setTextColor(Color.parseColor(style.getMessageColor()));
            binding.popupButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(style.getButtonColor())));
            binding.popupButton.setTextColor(Color.parseColor(style.getButtonTextColor()));
            binding.getRoot().setBackgroundColor(Color.parseColor(style.getBackgroundColor()));
        }
        // The image is loaded only for a non-empty URL; otherwise the layout's image stays as it
        // is.
        if (config.getImageUrl() != null && !config.getImageUrl().isEmpty()) Picasso.get().load(config.getImageUrl()).into(binding.popupImage);
        // Any close button tap dismisses the dialog, whatever config was shown.
        binding.popupButton.setOnClickListener(new ViewClickListener(this, 0));
    }

    static void onActionButtonClick(CustomPopupDialog dialog, View view) {
        dialog.dismiss();
    }
}
