/*
 * Abstract data-binding class for the job list item layout. It holds the item's child views as
 * final fields and a bindable Position, and offers static factories that either inflate
 * R.layout.listview_job_item or wrap a view already inflated from it. Each factory without a
 * DataBindingComponent argument passes DataBindingUtil's default component to its fuller overload,
 * and the final work goes to DataBindingUtil or ViewDataBinding.bind. A concrete subclass supplies
 * the view references through the constructor and implements setPosition; getPosition reads back
 * whatever that setter stored.
 */
package com.valvodex.yszp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Position;

public abstract class ListviewJobItemBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor from views the subclass has already
     * located, and is never reassigned afterwards.
     */
    @NonNull
    public final FlexboxLayout flexbox;
    @NonNull
    public final ImageView imgCollegelogo;
    @NonNull
    public final ImageView imgLogoV;
    @NonNull
    public final LinearLayout linContains;
    @NonNull
    public final LinearLayout linDibuview;
    @NonNull
    public final LinearLayout linJobaddr;
    @NonNull
    public final LinearLayout linMid;
    @NonNull
    public final TextView tdvNodatashow;
    @NonNull
    public final TextView tvData;
    @NonNull
    public final TextView tvEduc;
    @NonNull
    public final TextView tvEmployer;
    @NonNull
    public final TextView tvExprence;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvNodataText;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTuijiantex;
    @NonNull
    public final TextView tvWhere;
    @NonNull
    public final View viewHightline;
    /**
     * Holds the item's data. It stays null until a subclass's setPosition stores a value, so
     * getPosition can return null.
     */
    @Bindable
    protected Position mPosition;

    /**
     * Only a subclass can call this, after it has located every view in the inflated layout.
     * _localFieldCount goes up to ViewDataBinding as the number of observable fields this binding
     * tracks.
     */
    protected ListviewJobItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FlexboxLayout flexbox, ImageView imgCollegelogo, ImageView imgLogoV, LinearLayout linContains,
            LinearLayout linDibuview, LinearLayout linJobaddr, LinearLayout linMid, TextView tdvNodatashow, TextView tvData,
            TextView tvEduc, TextView tvEmployer, TextView tvExprence, TextView tvMoney, TextView tvNodataText, TextView tvTitle,
            TextView tvTuijiantex, TextView tvWhere, View viewHightline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flexbox = flexbox;
        this.imgCollegelogo = imgCollegelogo;
        this.imgLogoV = imgLogoV;
        this.linContains = linContains;
        this.linDibuview = linDibuview;
        this.linJobaddr = linJobaddr;
        this.linMid = linMid;
        this.tdvNodatashow = tdvNodatashow;
        this.tvData = tvData;
        this.tvEduc = tvEduc;
        this.tvEmployer = tvEmployer;
        this.tvExprence = tvExprence;
        this.tvMoney = tvMoney;
        this.tvNodataText = tvNodataText;
        this.tvTitle = tvTitle;
        this.tvTuijiantex = tvTuijiantex;
        this.tvWhere = tvWhere;
        this.viewHightline = viewHightline;
    }

    /**
     * With attachToRoot true the new view is added to root. With it false, root only supplies
     * layout parameters and the caller adds the view itself, as a list adapter would.
     */
    @NonNull
    public static ListviewJobItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate overloads end here or in the parentless overload below, both with the fixed
     * layout id listview_job_item.
     */
    @NonNull
    public static ListviewJobItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListviewJobItemBinding>inflate(inflater, R.layout.listview_job_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container.
     */
    @NonNull
    public static ListviewJobItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and false, so the returned binding's root view is detached until the
     * caller adds it somewhere.
     */
    @NonNull
    public static ListviewJobItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListviewJobItemBinding>inflate(inflater, R.layout.listview_job_item, null, false, bindingComponent);
    }

    /**
     * For a view that was already inflated from listview_job_item, such as a recycled list row;
     * the default component is used.
     */
    public static ListviewJobItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast to this type because the layout id passed is always listview_job_item.
     */
    public static ListviewJobItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ListviewJobItemBinding)bind(bindingComponent, view, R.layout.listview_job_item);
    }

    /**
     * The concrete subclass decides how the value is stored.
     */
    public abstract void setPosition(@Nullable Position position);

    @Nullable
    public Position getPosition() {
        return mPosition;
    }
}
