/*
 * Scans barcodes through the camera view and hands the decoded text back to the calling screen as
 * an OK result stored under BARCODE_RESULT. Decoding starts only once camera permission is
 * granted; refusal shows a toast and closes the screen. The scanner view is resumed and paused in
 * step with the activity lifecycle.
 */
package com.telretra.base.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.telretra.base.databinding.ActivityBarcodeBinding;
import com.telretra.base.other.SimplePermission;

import java.util.List;

public class BarcodeActivity extends AppCompatActivity implements BarcodeCallback {
  public static String BARCODE_RESULT = "BARCODE_RESULT";
  ActivityBarcodeBinding binding;


  @Override
  public void possibleResultPoints(List<ResultPoint> list) {
  }

  @Override
  public void barcodeResult(BarcodeResult result) {
    // Each decoded result ends the activity, so the caller receives the first text reported.
    finishWithResult(result.getText());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityBarcodeBinding.inflate(getLayoutInflater());
    View view = binding.getRoot();
    setContentView(view);

    SimplePermission.INSTANCE.check(this, new String[]{
        Manifest.permission.CAMERA
    }, (granted, permission) -> {
      if (granted) {
        binding.barcodeView.decodeContinuous(this);
      } else {
        Toast.makeText(this, "無相機權限！", Toast.LENGTH_SHORT).show();
        finish();
      }
      // The callback type requires a return value, so null is returned.
      return null;
    });


  }

  @Override
  protected void onResume() {
    super.onResume();
    // Restarts the camera preview that onPause stopped.
    binding.barcodeView.resume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    binding.barcodeView.pause();
  }

  private void finishWithResult(String barcode) {
    // 轉換成功
    Intent intent = new Intent();
    intent.putExtra(BARCODE_RESULT, barcode);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

}
