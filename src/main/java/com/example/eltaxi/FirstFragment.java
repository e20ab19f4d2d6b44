/*
 * Inflates its binding in onCreateView and wires the button in onViewCreated. A tap navigates
 * through the action to the second fragment. The binding is dropped in onDestroyView, so it exists
 * only while the fragment's view does.
 */
package com.example.eltaxi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.example.eltaxi.databinding.FragmentFirstBinding;

/**
 * Start destination of nav_graph; its only action is navigating to the second fragment.
 */
public class FirstFragment extends androidx.fragment.app.Fragment {

    /**
     * Set only between onCreateView and onDestroyView; it is null outside that span.
     */
    private FragmentFirstBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFirstBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.buttonFirst.setOnClickListener(new ViewClickListener(this, 2));
    }

    /**
     * findNavController needs the fragment to sit inside a NavHostFragment's graph, or it throws.
     */
    static void onNavigateButtonClick(FirstFragment fragment, View view) {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_FirstFragment_to_SecondFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so that the destroyed view hierarchy is not kept alive.
        binding = null;
    }
}
