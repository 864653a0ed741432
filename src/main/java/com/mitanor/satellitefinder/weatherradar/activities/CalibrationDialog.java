package com.mitanor.satellitefinder.weatherradar.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.mitanor.satellitefinder.weatherradar.R;

/** Asks whether to set the bubble's centre to the current reading or reset it. */
public class CalibrationDialog extends DialogFragment {

    /** Has no callbacks: the caller sets onSetListener and onResetListener instead. */
    public interface CalibrationListener {
    }

    public View.OnClickListener onSetListener;
    public View.OnClickListener onResetListener;

    public static CalibrationDialog newInstance(CalibrationListener listener) {
        return new CalibrationDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_calibration, container, false);
        view.findViewById(R.id.button_set).setOnClickListener(onSetListener);
        view.findViewById(R.id.button_reset).setOnClickListener(onResetListener);
        return view;
    }
}
