/*
 * The launcher: shows the logo for a moment, then opens Main for a signed-in user (one whose phone
 * is stored under "user") and Login for anyone else.
 */
package com.example.eltaxi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.example.eltaxi.databinding.SplashBinding;

import com.orhanobut.hawk.Hawk;

public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SplashBinding.inflate(getLayoutInflater()).getRoot());
        Hawk.init(this).build();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, Hawk.get("user") == null ? Login.class : Main.class));
            finish();
        }, 2000);
    }
}
