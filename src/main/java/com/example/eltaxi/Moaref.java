/*
 * Shows a screen drawn edge to edge and keeps its root view clear of the status and navigation
 * bars. applyWindowInsets pads a view by the system-bar insets, so a 24 px status bar becomes 24
 * px of top padding. It then returns the same insets, leaving them unconsumed.
 */
package com.example.eltaxi;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.example.eltaxi.databinding.MoarefBinding;

/**
 * Empty screen whose root is padded clear of the system bars.
 */
public class Moaref extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        MoarefBinding binding = MoarefBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, new MultiActionListener(18));
    }

    static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
}
