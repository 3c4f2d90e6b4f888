package com.example.a14409.countdownday.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.a14409.countdownday.utils.ConstantCode;

/**
 * Opens the system image picker and returns the picked image's uri under IMAGE_RESULE_CODE.
 * It shows nothing itself, so it has no layout.
 */
public class ImageSelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick finishes with no result.
        if (resultCode == RESULT_OK) {
            Intent result = new Intent();
            result.putExtra(ConstantCode.IMAGE_RESULE_STRING, data.getData().toString());
            setResult(ConstantCode.IMAGE_RESULE_CODE, result);
        }
        finish();
    }
}
