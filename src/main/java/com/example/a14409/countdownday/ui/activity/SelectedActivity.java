package com.example.a14409.countdownday.ui.activity;

import com.example.a14409.countdownday.ui.adapter.SelectedImageAdapter;

/**
 * The preset backgrounds of assets/categoryBg through SelectedImageAdapter. A tap returns the
 * image's url under IMAGE_RESULE_CODE.
 */
public class SelectedActivity extends CategorySelectedActivity {
    public SelectedActivity() {
        super(new SelectedImageAdapter());
    }
}
