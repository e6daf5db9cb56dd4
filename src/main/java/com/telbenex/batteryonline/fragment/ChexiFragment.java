package com.telbenex.batteryonline.fragment;

import androidx.fragment.app.Fragment;

/**
 * One page of ChexiActivity's car-series pager; the pager item creates it by class with no
 * arguments.
 */
public class ChexiFragment extends Fragment {
}
