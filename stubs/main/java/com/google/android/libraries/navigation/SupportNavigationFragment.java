// Stand-in for the Navigation SDK's SupportNavigationFragment: a plain, empty view in place of the
// navigation map (no renderer); getMapAsync hands over its NavigationMap once the view exists.
package com.google.android.libraries.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportNavigationFragment extends Fragment {
    private final NavigationMap map = new NavigationMap();
    private final List<NavigationMap.OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> {
            List<NavigationMap.OnMapReadyCallback> ready = new ArrayList<>(waiting);
            waiting.clear();
            for (NavigationMap.OnMapReadyCallback callback : ready) {
                callback.onMapReady(map);
            }
        });
    }

    public void getMapAsync(NavigationMap.OnMapReadyCallback callback) {
        View view = getView();
        if (view == null) {
            waiting.add(callback);
        } else {
            view.post(() -> callback.onMapReady(map));
        }
    }
}
