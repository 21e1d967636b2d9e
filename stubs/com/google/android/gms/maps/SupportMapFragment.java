/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): the map fragment, which shows an empty view and creates the map model when its view is created. */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.MapDelegate;
import unnamed.MapDelegateHolder;
import unnamed.MapReadyListener;

public class SupportMapFragment extends Fragment {
    public final MapDelegateHolder mapDelegateHolder = new MapDelegateHolder();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mapDelegateHolder.delegate == null) {
            mapDelegateHolder.delegate = new MapDelegate();
        }
        MapDelegate map = mapDelegateHolder.delegate;
        for (MapReadyListener listener : new ArrayList<>(mapDelegateHolder.pendingCallbacks)) {
            map.getMapAsync(listener);
        }
        mapDelegateHolder.pendingCallbacks.clear();
        // An empty view, where the library's fragment draws the map.
        return new FrameLayout(inflater.getContext());
    }
}
