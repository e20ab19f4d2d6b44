/*
 * Shows a view-bound screen whose single button moves to the first fragment through a navigation
 * graph action.
 */
package com.example.eltaxi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.example.eltaxi.databinding.FragmentSecondBinding;

public class SecondFragment extends androidx.fragment.app.Fragment {

    private FragmentSecondBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentSecondBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonSecond.setOnClickListener(this::navigateToFirst);
    }

    /**
     * Uses the navigation controller of the host that contains this fragment.
     */
    void navigateToFirst(View view) {
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_SecondFragment_to_FirstFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is destroyed before the fragment, so the binding is cleared here. It is valid
        // only between onCreateView and onDestroyView.
        binding = null;
    }

}
