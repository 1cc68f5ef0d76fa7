/*
 * Concrete binding for the job list item. Its constructor locates the root RelativeLayout and 18
 * child views in one mapBindings pass and passes them to the abstract parent. Dirty state is one
 * long guarded by this object's lock: invalidateAll sets it and requests a rebind,
 * hasPendingBindings tests it, and executeBindings takes it and clears it. setVariable accepts
 * only the Position variable, and the value is simply stored in the parent's field.
 */
package com.valvodex.yszp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Position;

public class ListviewJobItemBindingImpl extends ListviewJobItemBinding  {

    /**
     * The layout includes no other layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is left for the root, so
     * the ids here fill slots 1 to 18.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts at -1L, with every bit set. The constructor's invalidateAll replaces it with a single
     * bit, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_contains, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.lin_jobaddr, 4);
        sViewsWithIds.put(R.id.tv_where, 5);
        sViewsWithIds.put(R.id.tv_exprence, 6);
        sViewsWithIds.put(R.id.tv_educ, 7);
        sViewsWithIds.put(R.id.tv_data, 8);
        sViewsWithIds.put(R.id.flexbox, 9);
        sViewsWithIds.put(R.id.lin_dibuview, 10);
        sViewsWithIds.put(R.id.img_collegelogo, 11);
        sViewsWithIds.put(R.id.img_logo_v, 12);
        sViewsWithIds.put(R.id.tv_employer, 13);
        sViewsWithIds.put(R.id.view_hightline, 14);
        sViewsWithIds.put(R.id.lin_mid, 15);
        sViewsWithIds.put(R.id.tv_nodata_text, 16);
        sViewsWithIds.put(R.id.tv_tuijiantex, 17);
        sViewsWithIds.put(R.id.tdv_nodatashow, 18);
    }

    public ListviewJobItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array: the root at index 0 plus the 18 ids registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Each index must match the sViewsWithIds entry for that view, for example bindings[9] for
     * R.id.flexbox and bindings[14] for R.id.view_hightline. Changing one list without the other
     * would pass the wrong view to a field. The 0 means no observable fields are tracked.
     */
    private ListviewJobItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FlexboxLayout) bindings[9]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[2]
            , (TextView) bindings[17]
            , (TextView) bindings[5]
            , (View) bindings[14]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the tag that mapping read from the root view. setRootTag then stores this binding
        // on the view so the binding can be found again from it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock is shared with hasPendingBindings and executeBindings, so the flag cannot be
        // read and replaced by two threads at once.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled. A non-Position object passed with that id throws
        // ClassCastException, and any other id returns false with nothing changed.
        if (1 == variableId) {
            setPosition((Position) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Position Position) {
        this.mPosition = Position;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and zeroes them under the lock, so hasPendingBindings returns false
            // afterwards until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no field id is ever registered, so every call falls to
        // default and reports no change.
        switch (localFieldId) {
        default:
            return false;
        }
    }
}
