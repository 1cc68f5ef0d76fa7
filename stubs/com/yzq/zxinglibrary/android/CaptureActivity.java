// Stands in for zxinglibrary's CaptureActivity (com.yzq.zxinglibrary.android): there is no camera scanner here, so it
// returns at once with RESULT_CANCELED and no "codedContent"
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
