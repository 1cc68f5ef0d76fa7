/*
 * Splash page fragment that shows an image resource passed in its arguments and, on notched
 * screens, offsets its root layout. setArguments caches the resource id so initdata can apply it
 * once the views are bound.
 */
package com.valvodex.yszp.pages.others;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.pages.mains.BaseFragment;
import com.valvodex.yszp.util.WindowUtil;

public class SpalshFragment extends BaseFragment {

    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.img_contains)
    ImageView img_contains;
    int imgeresource;

    @Override
    public String getFragmentTagIdStr() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_splash;
    }

    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        // A missing key yields 0, which initdata treats as no image.
        imgeresource = bundle.getInt("splashbundle", 0);
    }

    @Override
    protected void initdata() {
        // A zero id or an unbound image view leaves the layout's own image in place.
        if (imgeresource != 0 && img_contains != null) {
            img_contains.setImageResource(imgeresource);
        }
        // The offset is applied only when WindowUtil reports a notch.
        if (WindowUtil.getIsLiuHai(activity)) {
            WindowUtil.setTopViewGroupOffest(rel_root);
        }
    }

    @Override
    protected void setlistener() {

    }
}
